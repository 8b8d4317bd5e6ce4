/*
 * Adapts Chartboost rewarded-video callbacks for one AbstractAdClientView into the SDK's own ad
 * events. The class already extends ChartboostDelegate, so it forwards everything to an anonymous
 * AbstractAdListener tagged CHARTBOOST. Caching reports a loaded event and display reports a
 * received event. Completion reports a reward, a click reports a click, and a load failure reports
 * the error's enum name. Dismiss and close both go through one guarded close step.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostRewardedListener extends ChartboostDelegate {

    /**
     * Anonymous subclass of AbstractAdListener tagged with the Chartboost network; every event
     * this class reports goes through it.
     */
    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.CHARTBOOST) {};
    private AbstractAdClientView adClientView;
    /**
     * Starts false and is set by the first dismiss or close. It is never cleared, so one listener
     * sends at most one close event.
     */
    private boolean isClosed;

    public ChartboostRewardedListener(AbstractAdClientView view) {
        adClientView = view;
    }

    @Override
    public boolean shouldDisplayRewardedVideo(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: shouldDisplayRewardedVideo");
        // Always lets Chartboost show the video; nothing here vetoes a display.
        return true;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didCacheRewardedVideo " + location);
        // The ready flag is whatever Chartboost reports for the "Default" location at this moment,
        // not a check of the location argument.
        delegate.onLoadedAd(adClientView, Chartboost.hasRewardedVideo("Default"));
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: Rewarded Video failed to load at " + location + " with error: " + error.name());
        onFailed(error.name());
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didDismissRewardedVideo " + location);
        close();
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didCloseRewardedVideo " + location);
        close();
    }

    @Override
    public void didClickRewardedVideo(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didClickRewardedVideo " + location);
        delegate.onClickedAd(adClientView);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didCompleteRewardedVideo " + location);
        delegate.onRewardedAd(adClientView);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        AdClientLog.d("AdClientSDK", "[Chartboost] [REWARDED]: didDisplayRewardedVideo " + location);
        delegate.onReceivedAd(adClientView);
    }

    /**
     * Public, so code outside this listener can report a failure with its own message through the
     * same delegate.
     */
    public void onFailed(String error) {
        delegate.onFailedToReceiveAd(adClientView, error);
    }

    /**
     * Dismiss and close both land here. Whichever comes first sends onClosedAd; any later call
     * only sets the flag again.
     */
    private void close() {
        if (!isClosed) {
            delegate.onClosedAd(adClientView);
        }
        isClosed = true;
    }
}
