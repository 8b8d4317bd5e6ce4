// Stand-in for the Yandex Mobile Ads native SDK (com.yandex.mobile.ads.nativeads): serves no ad.
package com.yandex.mobile.ads.nativeads;

public interface NativeAdEventListener {
    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
