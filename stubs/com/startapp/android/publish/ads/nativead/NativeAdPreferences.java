// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }
}
