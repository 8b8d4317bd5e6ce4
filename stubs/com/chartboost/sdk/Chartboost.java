// Stand-in for the Chartboost SDK (com.chartboost.sdk): serves no ad.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void setAutoCacheAds(boolean autoCacheAds) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    /**
     * This and cacheRewardedVideo never cache: they post NO_AD_FOUND to the delegate, where
     * Chartboost may cache an ad.
     */
    public static void cacheInterstitial(String location) {
        final ChartboostDelegate listener = delegate;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND));
        }
    }

    public static void showInterstitial(String location) {
    }

    public static void cacheRewardedVideo(String location) {
        final ChartboostDelegate listener = delegate;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND));
        }
    }

    /**
     * Always false here, as nothing is ever cached.
     */
    public static boolean hasRewardedVideo(String location) {
        return false;
    }

    public static void showRewardedVideo(String location) {
    }
}
