// Stand-in for the MoPub SDK (com.mopub.common): serves no ad.
package com.mopub.common;

import android.app.Activity;

import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

/**
 * Lifecycle calls do nothing here; only the rewarded video listener is passed on.
 */
public class MoPub {
    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.setRewardedVideoListener(listener);
    }
}
