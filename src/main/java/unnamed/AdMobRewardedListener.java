/*
 * Receives AdMob rewarded-video callbacks and reports them as AbstractAdListener events for one ad
 * view, without a delegate, because this class extends AbstractAdListener directly. A load is
 * always reported as ready (true), opening counts as received, leaving the application counts as a
 * click, and closing and the reward pass through. The video-started callback is only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdMobRewardedListener extends AbstractAdListener implements RewardedVideoAdListener {
    /**
     * Package-private and set once in the constructor; every forwarded event names this view.
     */
    AbstractAdClientView adClientView;

    public AdMobRewardedListener(AbstractAdClientView adClientView) {
        super(AdNetwork.AD_MOB);
        this.adClientView = adClientView;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdLoaded");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdOpened");
        onReceivedAd(adClientView);
    }

    @Override
    public void onRewardedVideoStarted() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewarded");
        // The RewardItem's type and amount are not passed on; only the fact that a reward was
        // earned is reported.
        onRewardedAd(adClientView);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdLeftApplication");
        onClickedAd(adClientView);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [REWARDED]: onRewardedVideoAdFailedToLoad: Error code: " + errorCode);
        onFailedToReceiveAd(adClientView, "Error code: " + errorCode);
    }
}
