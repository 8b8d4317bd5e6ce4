// Stand-in for the Yandex Mobile Ads native SDK (com.yandex.mobile.ads.nativeads): serves no ad.
package com.yandex.mobile.ads.nativeads;

public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
