// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        FULLPAGE
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /**
     * In this stub, loadAd always posts onFailedToReceiveAd on the main thread with "No fill" and
     * returns false, unlike the real SDK, which requests an ad.
     */
    public boolean loadAd(AdMode adMode, AdEventListener listener) {
        errorMessage = "No fill";
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        }
        return false;
    }

    public boolean showAd(AdDisplayListener listener) {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
