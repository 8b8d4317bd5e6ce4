/*
 * Translates Chartboost interstitial callbacks into AbstractAdListener events for one ad view
 * through a delegate listener. Caching reports a ready ad, display reports a received ad, and a
 * click reports a click. Load failures go through onFailed with the error's text. Dismiss and
 * close both lead to close(), which reports the close once.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * Class used for forwarding lifecycle events from ChartBoost ads to {@see AbstractAdListener}.
 */
public class ChartboostListener extends ChartboostDelegate {
    /**
     * An anonymous AbstractAdListener subclass, needed because this class already extends
     * ChartboostDelegate.
     */
    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.CHARTBOOST) {};
    private AbstractAdClientView adClientView;
    /**
     * Becomes true on the first dismiss or close and is never cleared, so one listener instance
     * reports at most one close.
     */
    private boolean isClosed;

    public ChartboostListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void didCacheInterstitial(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didCacheInterstitial " + location);
        delegate.onLoadedAd(adClientView, true);
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didFailToLoadInterstitial " + location + ",  error: " + error.toString());
        onFailed(error.toString());
    }

    @Override
    public void didDismissInterstitial(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didDismissInterstitial " + location);
        close();
    }

    @Override
    public void didCloseInterstitial(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost]: didCloseInterstitial " + location);
        close();
    }

    @Override
    public void didClickInterstitial(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost]: didClickInterstitial " + location);
        delegate.onClickedAd(adClientView);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didDisplayInterstitial " + location);
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void didFailToRecordClick(String uri, CBError.CBClickError error) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [INT]: didFailToRecordClick error: " + error.name() + ", uri = " + uri);
        // A failed click record is logged and handed to the ChartboostDelegate default; no event
        // reaches the delegate listener.
        super.didFailToRecordClick(uri, error);
    }

    /**
     * Public, so code other than the callbacks can also report a failure with a cause of its own.
     */
    public void onFailed(String cause) {
        delegate.onFailedToReceiveAd(adClientView, cause);
    }

    private void close() {
        if (!isClosed) {
            delegate.onClosedAd(adClientView);
        }
        isClosed = true;
    }
}
