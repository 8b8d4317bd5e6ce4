// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;

public class InterstitialAd {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void setRequestTimeout(int timeout) {
    }

    /**
     * Only posts onAdError(this, NO_FILL) on the main looper; onAdReady never fires.
     */
    public void loadAd(AdRequest adRequest) {
        final InterstitialAdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdError(this, AdError.NO_FILL));
        }
    }

    public void show() {
    }
}
