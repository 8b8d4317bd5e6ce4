// Stand-in for the Unity Ads SDK (com.unity3d.ads): serves no ad.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState {
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    private UnityAds() {
    }

    public static void setListener(IUnityAdsListener listener) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static boolean isInitialized() {
        return false;
    }

    /**
     * In this stub, initialize always posts INITIALIZE_FAILED to the passed listener, and
     * setListener ignores its argument, unlike the real SDK, which initializes and reports
     * readiness.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No fill"));
        }
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
