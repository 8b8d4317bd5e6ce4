// Stand-in for the Yandex Mobile Ads native SDK (com.yandex.mobile.ads.nativeads): serves no ad.
package com.yandex.mobile.ads.nativeads;

import android.graphics.Bitmap;

public class NativeAdImage {
    public Bitmap getBitmap() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
