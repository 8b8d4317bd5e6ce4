/*
 * Maps Mobvista reward video callbacks to AdClient events for one view through the inherited
 * AbstractAdListener calls. A load reports a loaded ad and the show reports a received one. Load
 * and show failures are both reported as failures with Mobvista's message.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobvista.msdk.out.RewardVideoListener;

/**
 * Maps Mobvista reward video callbacks; the reward is reported on close, and only for a completed
 * view.
 */
public class MobVistaRewardedListener extends AbstractAdListener implements RewardVideoListener {
    private final AbstractAdClientView adClientView;

    public MobVistaRewardedListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MOBVISTA);
        this.adClientView = adClientView;
    }

    @Override
    public void onVideoLoadSuccess(String unitId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onVideoLoadSuccess");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onVideoLoadFail: " + errorMsg);
        onFailedToReceiveAd(adClientView, errorMsg);
    }

    @Override
    public void onAdShow() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onAdShow");
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onAdClose: isCompleteView = " + isCompleteView);
        // The reward name and amount are not passed on.
        if (isCompleteView) {
            // The reward is sent before onClosedAd; an incomplete view sends only the close.
            onRewardedAd(adClientView);
        }
        onClosedAd(adClientView);
    }

    @Override
    public void onShowFail(String errorMsg) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onShowFail: " + errorMsg);
        // Reported the same way as a load failure.
        onFailedToReceiveAd(adClientView, errorMsg);
    }

    @Override
    public void onVideoAdClicked(String unitId) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [REWARDED]: onVideoAdClicked");
        // The unit id is not checked; every click counts for this view.
        onClickedAd(adClientView);
    }
}
