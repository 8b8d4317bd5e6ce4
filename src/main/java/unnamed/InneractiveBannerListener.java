/*
 * Reports only the first load outcome of an Inneractive banner view. isReceived starts false; the
 * first loaded or failed callback sends received or failed-to-receive, then the flag makes later
 * loads and failures only log. On a failure the view is hidden with View.GONE unless the caller
 * asked to keep it visible. Clicks are forwarded every time. Expansion, collapse, resize and
 * browser callbacks are only logged.
 */
package unnamed;

import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;

public class InneractiveBannerListener extends AbstractAdListener implements InneractiveAdView.InneractiveBannerAdListener {
    private boolean isReceived = false;
    private final AbstractAdClientView adClientView;
    /**
     * Constructor flag. When false, a failed first load sets the client view GONE, so it takes no
     * layout space.
     */
    private boolean visibility;

    public InneractiveBannerListener(AbstractAdClientView adClientView, boolean visibility) {
        super(AdNetwork.INNERACTIVE);
        this.adClientView = adClientView;
        isReceived = false;
        this.visibility = visibility;
    }

    @Override
    public void inneractiveBannerLoaded(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK", "[INNERACTIVE] [BANNER]: inneractiveBannerLoaded");

        if(!isReceived) {
            onReceivedAd(adClientView);
        }
        // Set after the check whether or not the event was sent, so a failure that follows a
        // success is also swallowed.
        isReceived = true;
    }

    @Override
    public void inneractiveBannerFailed(InneractiveAdView inneractiveAdView, InneractiveErrorCode inneractiveErrorCode) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [BANNER]: inneractiveBannerFailed:" + (inneractiveErrorCode == null ? null : inneractiveErrorCode.toString()));

        if (!isReceived) {
            if (!visibility) {
                adClientView.setVisibility(View.GONE);
            }

            // A null error code is passed on as a null message, while the log line above prints it
            // as "null".
            onFailedToReceiveAd(adClientView, (inneractiveErrorCode != null ? inneractiveErrorCode.toString() : null));
        }
        isReceived = true;
    }

    @Override
    public void inneractiveBannerClicked(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [BANNER]: inneractiveBannerClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void inneractiveBannerExpanded(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [BANNER]: inneractiveBannerExpanded");
    }

    @Override
    public void inneractiveBannerCollapsed(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [BANNER]: inneractiveBannerCollapsed");
    }

    @Override
    public void inneractiveBannerResized(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] inneractiveBannerResized");
    }

    @Override
    public void inneractiveAdWillOpenExternalApp(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [BANNER]: inneractiveAdWillOpenExternalApp");
    }

    @Override
    public void inneractiveInternalBrowserDismissed(InneractiveAdView inneractiveAdView) {
        AdClientLog.d("AdClientSDK","[INNERACTIVE] [BANNER]: inneractiveInternalBrowserDismissed");
    }
}
