// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads;

public abstract class AdViewListener {
    public void onAdViewReady(AdView adView) {
    }

    public void onAdLeftApplication(AdView adView) {
    }

    public void onAdError(AdView adView, AdError error) {
    }
}
