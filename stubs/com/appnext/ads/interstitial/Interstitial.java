// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    public void setCategories(String categories) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.onAdError = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
    }

    /**
     * Only the error callback is kept; loadAd posts "No Ads" to it, where Appnext's loads an ad.
     */
    public void loadAd() {
        final OnAdError callback = onAdError;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.adError("No Ads"));
        }
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
