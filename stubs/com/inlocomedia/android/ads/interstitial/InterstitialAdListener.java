// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads.interstitial;

import com.inlocomedia.android.ads.AdError;

public abstract class InterstitialAdListener {
    public void onAdReady(InterstitialAd interstitialAd) {
    }

    public void onAdError(InterstitialAd interstitialAd, AdError error) {
    }

    public void onAdOpened(InterstitialAd interstitialAd) {
    }

    public void onAdClosed(InterstitialAd interstitialAd) {
    }

    public void onAdLeftApplication(InterstitialAd interstitialAd) {
    }
}
