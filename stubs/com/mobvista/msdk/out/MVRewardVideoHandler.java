// Stand-in for the Mobvista SDK (com.mobvista.msdk.out): serves no ad.
package com.mobvista.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * load only posts onVideoLoadFail, and isReady is always false, so show has nothing to play.
 */
public class MVRewardVideoHandler {
    private RewardVideoListener listener;

    public MVRewardVideoHandler(Activity activity, String unitId) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final RewardVideoListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onVideoLoadFail("No fill"));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show(String rewardId) {
    }

    public void clearVideoCache() {
    }
}
