/*
 * Turns InMobi interstitial callbacks into SDK events for one view and guards the load with a
 * TIME_WAITING timeout posted on a Handler. After startTimer, the first of load success, load
 * failure or timeout calls resetTimer, which sets endTimer and removes the pending timeout; later
 * load outcomes are dropped. Display, dismissal and leaving the app are reported without that
 * guard as received, close and click.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class InMobiInterstitialListener extends AbstractAdListener implements InMobiInterstitial.InterstitialAdListener2 {
    /**
     * 5 * 1000 ms, so five seconds pass between startTimer and the timeout failure.
     */
    private int TIME_WAITING = 5 * 1000;
    private boolean endTimer = false;
    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            didFailed("No response from InMobi server");
        }
    };

    private final AbstractAdClientView adClientView;

    public InMobiInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.IN_MOBI_V3);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial interstitialAd, InMobiAdRequestStatus adRequestStatus) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdLoadFailed");
        // Routed through didFailed so the endTimer check and the timer reset live in one place.
        didFailed(adRequestStatus.getMessage());
    }

    @Override
    public void onAdReceived(InMobiInterstitial interstitialAd) {
        // Receiving is only logged; the loaded event waits for onAdLoadSucceeded.
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdReceived");
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial interstitialAd) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdLoadSucceeded");
        if (!endTimer) {
            resetTimer();
            onLoadedAd(adClientView, true);
        }
    }

    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial interstitialAd, Map<Object, Object> map) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdRewardActionCompleted");
    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial interstitialAd) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdDisplayFailed");
        // Uses the message-less onFailedToReceiveAd and skips the endTimer check, so it reports
        // even after a successful load.
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial interstitialAd) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdWillDisplay");
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial interstitialAd) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdDisplayed");
        // Cancels any still-pending timeout so it cannot report a failure once the ad is on
        // screen.
        resetTimer();
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdInteraction(InMobiInterstitial interstitialAd, Map<Object, Object> map) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdInteraction");
    }

    @Override
    public void onAdDismissed(InMobiInterstitial interstitialAd) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onAdDismissed");
        onClosedAd(adClientView);
    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial interstitialAd) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: onUserLeftApplication");
        onClickedAd(adClientView);
    }

    private void didFailed(String error) {
        AdClientLog.d("AdClientSDK","[InMobi] [INT]: didFailed: " + error);

        if (!endTimer) {
            resetTimer();
            onFailedToReceiveAd(adClientView, error);
        }
    }

    public void startTimer() {
        mHandler.postDelayed(runnable, TIME_WAITING);
    }

    /**
     * Public, so outside code can cancel the timeout. Doing so also makes any later load success
     * or failure be ignored.
     */
    public void resetTimer() {
        endTimer = true;
        mHandler.removeCallbacks(runnable);
    }
}
