// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends FullScreenVideo {
    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
    }

    /**
     * Always false here.
     */
    public boolean isAdLoaded() {
        return false;
    }
}
