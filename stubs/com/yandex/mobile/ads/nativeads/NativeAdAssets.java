// Stand-in for the Yandex Mobile Ads native SDK (com.yandex.mobile.ads.nativeads): serves no ad.
package com.yandex.mobile.ads.nativeads;

/**
 * Every getter returns null here, unlike the real assets, which hold the loaded ad's content.
 */
public class NativeAdAssets {
    public NativeAdImage getImage() {
        return null;
    }

    public NativeAdImage getIcon() {
        return null;
    }

    public NativeAdImage getFavicon() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getSponsored() {
        return null;
    }

    public String getAge() {
        return null;
    }

    public String getWarning() {
        return null;
    }
}
