/*
 * Forwards AppLovin full-screen callbacks for clicks, display, loading, rewards and video playback
 * as AbstractAdListener events for one ad view, and tags each log line with the view's ad type.
 * Display counts as received, hide as closed, and a verified reward as a reward. A load is
 * reported only for rewarded views, while playback callbacks and every reward outcome other than
 * verification are only logged.
 */
package unnamed;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Map;

/**
 * Class used for forwarding lifecycle events from AppLovin ads to {@see AbstractAdListener}.
 */
public class AppLovinRewardedListener extends AbstractAdListener implements AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener, AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {

    /**
     * Must be non-null, because every callback calls getAdType() on it to build its log message.
     */
    private AbstractAdClientView adClientView;

    public AppLovinRewardedListener(AbstractAdClientView adClientView) {
        super(AdNetwork.APPLOVIN);
        this.adClientView = adClientView;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: adClicked ");
        onClickedAd(adClientView);
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: adDisplayed ");
        onReceivedAd(adClientView);
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: adHidden ");
        onClosedAd(adClientView);
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: adReceived ");
        // For any other ad type, nothing is forwarded from this callback.
        if (adClientView.getAdType() == AdType.REWARDED) {
            onLoadedAd(adClientView, true);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: failedToReceiveAd: ERROR_CODE = " + errorCode);
        // The error code appears only in the log; the one-argument failure form passes no cause.
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: videoPlaybackBegan ");

    }

    @Override
    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: videoPlaybackEnded ");
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
        // The reward is forwarded before logging, and the map of reward details is not passed on.
        onRewardedAd(adClientView);
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: userRewardVerified ");
    }

    /**
     * Over quota, rejection, failed validation and a declined view are only logged, so none of
     * them reaches the listener as a failure or a reward.
     */
    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: userOverQuota ");
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: userRewardRejected ");
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: validationRequestFailed ");
    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [" + adClientView.getAdType().toString() + "]: userDeclinedToViewAd ");
    }
}
