/*
 * Base listener that turns an ad network's callbacks (receive, load, failure, click, close,
 * reward) into state changes on the ad view, impression and click tracking, and scheduling of the
 * next request. Its one field is the network enum, used only to tag log lines with its name. After
 * a received ad that is not shown at once, and after any failure, the listener ends the current
 * request and schedules the next one.
 */
package unnamed;

import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.adclient.android.sdk.view.AbstractAdClientView;

public abstract class AbstractAdListener {

    private final AdNetwork adNetwork;

    public AbstractAdListener(AdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void onReceivedAd(final AbstractAdClientView view) {
        onReceivedAd(view, false);
    }

    /**
     * A null view is only logged; nothing is shown, tracked or rescheduled for it.
     */
    public void onReceivedAd(final AbstractAdClientView view, boolean cacheAd) {
        AdClientLog.d("AdClientSDK", "[AbstractListener]: onReceivedAd");
        if (view == null) {
            AdClientLog.w("AdClientSDK", "No source view found. Aborting impression synchronization",null);
            return;
        }
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Successful ad request...");
        // A fullscreen view, or one meant to show as soon as it arrives, becomes visible here; any
        // other view ends this request and schedules the next, and this path records no impression
        // for it.
        if (view.isFullscreen() || view.isDisplayedOnReceive()) {
            view.setVisibility(View.VISIBLE);
            // A cached ad is made visible but its impression is not tracked here; onImpression has
            // to be called for it later.
            if (!cacheAd) {
                onImpression(view);
            }
        } else {
            view.finishRequest();
            view.scheduleNextRequest();
        }
        // The clicked state is reset after either branch, so a click on the previous ad does not
        // carry over.
        view.setClickedState(false);
    }

    public void onLoadedAd(AbstractAdClientView view, boolean loaded) {
        AdClientLog.d("AdClientSDK", "[AbstractListener]: onLoadedAd");
        view.setAdLoaded(loaded);
        view.setPendingAd(null);
    }

    public void onImpression(AbstractAdClientView view) {
        view.handleImpression();
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Informing server for successful...");
        AdTracker.trackImpression(view);
    }

    public void onFailedToReceiveAd(final AbstractAdClientView view) {
        onFailedToReceiveAd(view, null);
    }


    /**
     * A null reason falls back to a default text, so the contains check and the error report below
     * always get a string.
     */
    public void onFailedToReceiveAd(final AbstractAdClientView view, String reason) {

        AdClientLog.d("AdClientSDK", "[AbstractListener]: onFailedToReceiveAd");

        if (view == null) {
            AdClientLog.w("AdClientSDK", "No source view found. Aborting impression synchronization",null);
            return;
        }
        if (reason == null) {
            reason = "Failed to receive Ad";
        }
        view.setAdLoaded(false);
        view.reportError(6, reason, null, false);
        AdClientLog.e("AdClientSDK", reason, null);
        // Any reason containing NO_AD_AVAILABLE skips the error statistic event, though it is
        // still reported and logged. For example, a null reason becomes the default text and is
        // sent as a statistic.
        if (!reason.contains("NO_AD_AVAILABLE")) {
            view.getStatisticWorker()
                    .sendEvent(view.getContext(),
                            AdEventType.STATISTIC_EVENT_AD_ERROR, reason);
        }
        //Inform server for unsuccessful request
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Informing server for unsuccessful request", null);
        view.finishRequest();
        view.scheduleNextRequest();
        view.setClickedState(false);
    }

    public void onClickedAd(AbstractAdClientView view) {
        AdClientLog.d("AdClientSDK", "[AbstractListener]: onClickedAd");
        // Only non-fullscreen views enter the clicked state; the next receive or failure clears it
        // again.
        if (!view.isFullscreen()) {
            view.setClickedState(true);
        }
        Util.hideKeyboard(view);
        AdTracker.trackClick(view);
    }

    public void onClosedAd(AbstractAdClientView view) {
        AdClientLog.d("AdClientSDK", "[AbstractListener]: onClosedAd");
        view.handleClose();
    }

    public void onRewardedAd(AbstractAdClientView view) {
        AdClientLog.d("AdClientSDK", "[AbstractListener]: onRewardedAd");
        view.handleReward();
    }
}
