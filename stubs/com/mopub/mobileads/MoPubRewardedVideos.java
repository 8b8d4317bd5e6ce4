// Stand-in for the MoPub SDK (com.mopub.mobileads): serves no ad.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MediationSettings;

/**
 * The one static listener gets NO_FILL for every load, and hasRewardedVideo is always false.
 */
public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void initializeRewardedVideo(Activity activity, MediationSettings... settings) {
    }

    public static void loadRewardedVideo(String adUnitId, MediationSettings... settings) {
        final MoPubRewardedVideoListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL));
        }
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return false;
    }

    public static void showRewardedVideo(String adUnitId) {
    }
}
