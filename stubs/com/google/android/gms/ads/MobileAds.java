// Stand-in for Google Mobile Ads (com.google.android.gms.ads): serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Ignores both arguments; the library initializes the SDK here.
     */
    public static void initialize(Context context, String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new NoFillRewardedVideoAd();
    }

    private static final class NoFillRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener rewardedVideoAdListener;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
            this.rewardedVideoAdListener = rewardedVideoAdListener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            final RewardedVideoAdListener listener = rewardedVideoAdListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
            }
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void show() {
        }

        @Override
        public void resume(Context context) {
        }

        @Override
        public void pause(Context context) {
        }

        @Override
        public void destroy(Context context) {
        }
    }
}
