// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

import android.widget.ImageView;

public interface ClientNativeAdImageListener {
    void onShowImageFailed(ImageView imageView, String url, ImageDisplayError error);

    void onNeedToShowImage(ImageView imageView, String url);

    void onShowImageSuccess(ImageView imageView, String url);
}
