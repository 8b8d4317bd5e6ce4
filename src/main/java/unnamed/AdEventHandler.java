/*
 * Turns one network's ad outcomes into calls on AdClientNativeAd. A successful receive posts an
 * impression-tracking task through the ad. A failure logs the error, may report it as an event,
 * and then notifies the ad. Clicks and loads are passed straight on. The AdNetwork given to the
 * constructor is used only to label log lines, and the context field is never assigned in this
 * class.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.util.AdClientLog;

public abstract class AdEventHandler {
    protected Context context;
    private final AdNetwork adNetwork;

    public AdEventHandler(AdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void onReceivedAd(final Context context, final AdClientNativeAd ad) {
        onReceivedAd(context, ad, false);
    }

    /**
     * When isLoadedAd is true, the impression is not tracked, although the log line and the posted
     * runnable still happen. A null ad only logs a warning and returns.
     */
    public void onReceivedAd(final Context context, final AdClientNativeAd ad, final boolean isLoadedAd) {
        if (ad == null) {
            AdClientLog.w("AdClientSDK", "No source view found. Aborting impression synchronization", null);
            return;
        }

        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Successful ad request...");

        // Impression tracking runs inside the runnable handed to postRunnable, so it happens
        // whenever the ad runs that runnable, not during this call.
        ad.postRunnable(context, new Runnable() {
            @Override
            public void run() {
                if (!isLoadedAd) {
                    onImpression(context, ad);
                }
            }
        });
    }

    public void onLoadedAd(Context context, AdClientNativeAd ad, boolean hasImpression) {
        ad.notifyLoaded(context, null, hasImpression);
    }

    private void onImpression(Context context, AdClientNativeAd ad) {
        ad.trackImpression(context);
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Informing server for successful...");
    }

    public void onFailedToReceiveAd(final Context context, final AdClientNativeAd ad) {
        onFailedToReceiveAd(context, ad, null);
    }

    public void onFailedToReceiveAd(final Context context, final AdClientNativeAd ad, String error) {
        if (ad == null) {
            AdClientLog.w("AdClientSDK", "No source view found. Aborting impression synchronization", null);
            return;
        }

        // A null error is replaced with a default message, so the contains check and the log call
        // below never get null.
        if (error == null) {
            error = "Failed to receive Ad";
        }

        AdClientLog.e("AdClientSDK", error, null);
        // An error text containing NO_AD_AVAILABLE skips the error event report but is still
        // logged and still passed to notifyFailure. For example, "NO_AD_AVAILABLE: empty" is
        // logged and notified but not reported.
        if(!error.contains("NO_AD_AVAILABLE"))
            ad.getEventReporter().reportEvent(context, AdEventType.STATISTIC_EVENT_AD_ERROR, error);
        AdClientLog.d("AdClientSDK", "(" + adNetwork.name() + ")Informing server for unsuccessful request");
        ad.notifyFailure(context, 6, error, null, false);
    }

    public void onClickedAd(final Context context, final AdClientNativeAd ad) {
        ad.trackClick(context);
    }
}
