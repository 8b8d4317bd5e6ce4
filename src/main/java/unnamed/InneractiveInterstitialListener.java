/*
 * Forwards Inneractive interstitial callbacks to SDK events for one view and keeps no state of its
 * own. Loaded reports loaded with true, shown reports received, clicked reports a click and
 * dismissed reports a close. Failure reports failed-to-receive with the error code's text. Opening
 * an external app, closing the internal browser and video completion are only logged, so none of
 * them counts as a click, close or reward.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;

public class InneractiveInterstitialListener extends AbstractAdListener implements InneractiveInterstitialView.InneractiveInterstitialAdListener {
    private final AbstractAdClientView adClientView;

    public InneractiveInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.INNERACTIVE);
        this.adClientView = adClientView;
    }

    @Override
    public void inneractiveInterstitialLoaded(InneractiveInterstitialView inneractiveInterstitialView) {
        AdClientLog.d("AdClientSDK", "[INNERACTIVE] [INT]: inneractiveInterstitialLoaded");
        // Readiness and display are split: loaded with true here, received only when
        // inneractiveInterstitialShown fires.
        onLoadedAd(adClientView, true);
    }

    @Override
    public void inneractiveInterstitialFailed(InneractiveInterstitialView inneractiveInterstitialView, InneractiveErrorCode inneractiveErrorCode) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [INT]: inneractiveInterstitialFailed: " + (inneractiveErrorCode == null ? null : inneractiveErrorCode.toString()));
        // A null error code becomes a null message; the log line above prints it as "null" through
        // string concatenation.
        onFailedToReceiveAd(adClientView, (inneractiveErrorCode != null ? inneractiveErrorCode.toString() : null));
    }

    @Override
    public void inneractiveInterstitialShown(InneractiveInterstitialView inneractiveInterstitialView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [INT]: inneractiveInterstitialShown");
        onReceivedAd(adClientView);
    }

    @Override
    public void inneractiveInterstitialClicked(InneractiveInterstitialView inneractiveInterstitialView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [INT]: inneractiveInterstitialClicked");
        // No flag filters repeats, so every click callback produces its own click event.
        onClickedAd(adClientView);
    }

    @Override
    public void inneractiveInterstitialDismissed(InneractiveInterstitialView inneractiveInterstitialView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [INT]: inneractiveInterstitialDismissed");
        onClosedAd(adClientView);
    }

    @Override
    public void inneractiveAdWillOpenExternalApp(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [INT]: inneractiveAdWillOpenExternalApp");
    }

    @Override
    public void inneractiveInternalBrowserDismissed(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [INT]: inneractiveInternalBrowserDismissed");
    }

    @Override
    public void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView inneractiveInterstitialView) {
        // Video completion is logged but not turned into a reward event, unlike the Chartboost
        // completion callback.
        AdClientLog.d("AdClientSDK", "[INNERACTIVE] [INT]: inneractiveInterstitialVideoCompleted");
    }
}
