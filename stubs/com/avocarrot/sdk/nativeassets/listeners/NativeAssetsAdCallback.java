// Stand-in for the Avocarrot SDK (com.avocarrot.sdk): serves no ad.
package com.avocarrot.sdk.nativeassets.listeners;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

public interface NativeAssetsAdCallback {
    void onAdLoaded(NativeAssetsAd nativeAd, NativeAssets nativeAssets);

    void onAdFailed(NativeAssetsAd nativeAd, ResponseStatus responseStatus);

    void onAdOpened(NativeAssetsAd nativeAd);

    void onAdClicked(NativeAssetsAd nativeAd);
}
