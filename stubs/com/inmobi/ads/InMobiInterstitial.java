// Stand-in for the InMobi SDK (com.inmobi.ads): serves no ad.
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class InMobiInterstitial {
    private final InterstitialAdListener2 listener;

    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener2 listener) {
        this.listener = listener;
    }

    public void setExtras(Map<String, String> extras) {
    }

    /**
     * Only posts onAdLoadFailed(this, "No fill" status) on the main looper, so onAdReceived and
     * onAdLoadSucceeded never fire and show() does nothing.
     */
    public void load() {
        final InterstitialAdListener2 l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill")));
        }
    }

    public void show() {
    }

    public interface InterstitialAdListener2 {
        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdReceived(InMobiInterstitial ad);

        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

        void onAdDisplayFailed(InMobiInterstitial ad);

        void onAdWillDisplay(InMobiInterstitial ad);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onAdDismissed(InMobiInterstitial ad);

        void onUserLeftApplication(InMobiInterstitial ad);
    }
}
