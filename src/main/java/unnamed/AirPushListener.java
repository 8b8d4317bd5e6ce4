/*
 * Turns Airpush callbacks into AbstractAdListener events for one ad view and adds a 5-second load
 * timeout. The constructor arms the timer. The first received or failed result, or the timeout,
 * sets endTimer and cancels the timer, so only one such result is reported. The view is held
 * weakly, and each callback drops its event once the view has been collected.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.znhf.vxpn203683.AdConfig;
import com.znhf.vxpn203683.AdListener;

import java.lang.ref.WeakReference;

/**
 * Class used for forwarding lifecycle events from Airpush ads to {@see AbstractAdListener}.
 */
public class AirPushListener extends AbstractAdListener implements AdListener {

    private final WeakReference<AbstractAdClientView> viewReference;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the timeout runs on
     * that thread and the listener must be created on a thread that has one.
     */
    private Handler mHandler = new Handler();
    /**
     * Once set, later loads, expansions, failures and the timeout are all ignored.
     */
    private boolean endTimer = false;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onFailedToReceiveAd("End of loading time.");
        }
    };

    public AirPushListener(AbstractAdClientView view) {
        super(AdNetwork.AIR_PUSH);
        this.viewReference = new WeakReference<>(view);
        startTimer();
    }

    @Override
    public void onError(AdListener.ErrorType errorType, String message) {
        AdClientLog.d("AdClientSDK", "Airpush : onError");
        resetTimer();
        // An error whose message mentions a cached ad is treated as a ready interstitial rather
        // than a failure; for a non-interstitial view it is dropped.
        if (message != null && message.contains("ad available in cache")) {
            AbstractAdClientView view = viewReference.get();
            if (view != null && view.isInterstitial()) {
                onLoadedAd(view, true);
            }
        } else {
            onFailedToReceiveAd("errorType=" + errorType + ",  " + message);
        }
    }

    @Override
    public void onAdLoading() {
        AdClientLog.d("AdClientSDK", "Airpush : onAdLoading");
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "Airpush : onAdLoaded");
        if (!endTimer) {
            AbstractAdClientView view = viewReference.get();
            if (view != null) {
                endTimer = true;
                resetTimer();
                onReceivedAd(view);
            }
        }
    }

    @Override
    public void onAdExpanded() {
        AdClientLog.d("AdClientSDK", "Airpush : onAdExpanded");
        receivedAd(true);
    }

    @Override
    public void onAdClicked() {
        AdClientLog.d("AdClientSDK", "Airpush : onAdClicked");
        AbstractAdClientView view = viewReference.get();
        if (view != null) {
            onClickedAd(view);
        }
    }

    @Override
    public void onAdCached(AdConfig.AdType adType) {
        AdClientLog.d("AdClientSDK", "Airpush : onAdCached");
        AbstractAdClientView view = viewReference.get();
        // Cache notifications count only for interstitial views and do not set endTimer.
        if (view != null && view.isInterstitial()) {
            onLoadedAd(view, true);
            resetTimer();
        }
    }

    @Override
    public void onAdClosed() {
        AdClientLog.d("AdClientSDK", "Airpush : onAdClosed");
        AbstractAdClientView view = viewReference.get();
        if (view != null && view.isInterstitial()) {
            onClosedAd(view);
        }
    }

    private void receivedAd(boolean interstitial) {
        if (!endTimer) {
            // This is set before the view check, so an expansion on a non-interstitial or
            // collected view still ends reporting, with no received ad.
            endTimer = true;
            AbstractAdClientView view = viewReference.get();
            if (view != null && view.isInterstitial() == interstitial) {
                resetTimer();
                onReceivedAd(view);
            }
        }
    }

    private void onFailedToReceiveAd(String cause) {
        if (!endTimer) {
            endTimer = true;
            resetTimer();
            AbstractAdClientView view = viewReference.get();
            if (view != null) {
                onFailedToReceiveAd(view, cause);
            }
        }
    }

    private void startTimer() {
        // Example: the timeout is posted at 5 * 1000 = 5000 ms. An onAdLoaded at 2000 ms cancels
        // it; with no result by 5000 ms, "End of loading time." is reported and a later onAdLoaded
        // is ignored.
        mHandler.postDelayed(runnable, 5 * 1000);
    }

    private void resetTimer() {
        mHandler.removeCallbacks(runnable);
    }
}
