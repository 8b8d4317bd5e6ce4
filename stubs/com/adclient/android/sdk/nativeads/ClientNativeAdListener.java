// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

public interface ClientNativeAdListener {
    void onReceivedAd(AdClientNativeAd nativeAd, boolean visible);

    void onFailedToReceiveAd(AdClientNativeAd nativeAd, boolean visible);

    void onClickedAd(AdClientNativeAd nativeAd, boolean visible);

    void onLoadingAd(AdClientNativeAd nativeAd, String url, boolean visible);
}
