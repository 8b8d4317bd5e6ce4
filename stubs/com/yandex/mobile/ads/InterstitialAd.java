// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): serves no ad.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private InterstitialEventListener interstitialEventListener;

    public InterstitialAd(Context context) {
    }

    public void setBlockId(String blockId) {
    }

    public void shouldOpenLinksInApp(boolean openLinksInApp) {
    }

    public void setInterstitialEventListener(InterstitialEventListener interstitialEventListener) {
        this.interstitialEventListener = interstitialEventListener;
    }

    /**
     * In this stub, loadAd always posts onInterstitialFailedToLoad with "No fill" on the main
     * thread, unlike the real SDK, which loads an interstitial.
     */
    public void loadAd(AdRequest adRequest) {
        final InterstitialEventListener listener = interstitialEventListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialFailedToLoad(new AdRequestError("No fill")));
        }
    }

    public void show() {
    }

    public void destroy() {
    }
}
