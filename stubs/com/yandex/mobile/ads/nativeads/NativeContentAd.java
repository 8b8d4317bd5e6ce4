// Stand-in for the Yandex Mobile Ads native SDK (com.yandex.mobile.ads.nativeads): serves no ad.
package com.yandex.mobile.ads.nativeads;

public interface NativeContentAd extends NativeGenericAd {
    void bindContentAd(NativeContentAdView view) throws NativeAdException;
}
