// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    public StartAppNativeAd(Context context) {
    }

    /**
     * In this stub, loadAd always sets "No fill", posts onFailedToReceiveAd on the main thread and
     * returns false, unlike the real SDK, which requests ads.
     */
    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        errorMessage = "No fill";
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        }
        return false;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}
