/*
 * Reports one load outcome for an InMobi banner by racing InMobi's success and failure callbacks
 * against a five-second timeout posted on a Handler. startTimer must be called when the request
 * starts. Whichever of success, failure or timeout comes first calls resetTimer, which sets
 * endTimer and cancels the pending timeout, and later outcomes are ignored. Leaving the
 * application is reported as a click without that guard.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public class InMobiBannerListener extends AbstractAdListener implements InMobiBanner.BannerAdListener {
    /**
     * Once true, load success, load failure and the timeout are all ignored; nothing sets it back
     * to false.
     */
    private boolean endTimer = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this listener, so the
     * timeout runs on that thread.
     */
    Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            didFailed("No response from InMobi server");
        }
    };

    private final AbstractAdClientView adClientView;

    public InMobiBannerListener(AbstractAdClientView adClientView) {
        super(AdNetwork.IN_MOBI_V3);
        this.adClientView = adClientView;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]: onAdLoadSucceeded");

        if (!endTimer) {
            resetTimer();
            onReceivedAd(adClientView);
        }
    }

    @Override
    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus adRequestStatus) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]:  onAdLoadFailed");
        if (!endTimer) {
            resetTimer();
            onFailedToReceiveAd(adClientView, adRequestStatus.getMessage());
        }
    }

    @Override
    public void onAdDisplayed(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]:  onAdDisplayed");
    }

    @Override
    public void onAdDismissed(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]:  onAdDismissed");
    }

    @Override
    public void onAdInteraction(InMobiBanner banner, Map<Object, Object> map) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]:  onAdInteraction");
    }

    @Override
    public void onUserLeftApplication(InMobiBanner banner) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]:  onUserLeftApplication");
        onClickedAd(adClientView);
    }

    @Override
    public void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> map) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]:  onAdRewardActionCompleted");
    }

    private void didFailed(String error) {
        AdClientLog.d("AdClientSDK","[InMobi] [BANNER]:  didFailed:" + error);

        if (!endTimer) {
            resetTimer();
            onFailedToReceiveAd(adClientView, error);
        }
    }

    public void startTimer() {

        // Posts the timeout 5 * 1000 = 5000 ms ahead. If neither InMobi load callback has arrived
        // by then, the runnable reports "No response from InMobi server".
        mHandler.postDelayed(runnable, 5 * 1000);
    }

    private void resetTimer() {
        endTimer = true;
        mHandler.removeCallbacks(runnable);

    }
}
