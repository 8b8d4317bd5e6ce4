/*
 * Forwards MoPub banner callbacks to SDK events for one view. A loaded banner reports received, a
 * click reports a click, and a failure reports failed-to-receive. Expand and collapse are only
 * logged. No flag guards repeats, so each MoPub callback produces its own event.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerListener extends AbstractAdListener implements MoPubView.BannerAdListener {
    private final AbstractAdClientView adClientView;

    public MoPubBannerListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerLoaded(MoPubView bannerView) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [BANNER]: onBannerLoaded");
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerFailed(MoPubView bannerView, MoPubErrorCode errorCode) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [BANNER]: onBannerFailed: " + errorCode);
        // The message wraps the error code in brackets after a "Mopub: " prefix, so a null code
        // gives "Mopub: [null]".
        onFailedToReceiveAd(adClientView, "Mopub: " + "[" + errorCode + "]");
    }

    @Override
    public void onBannerClicked(MoPubView bannerView) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [BANNER]: onBannerClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onBannerExpanded(MoPubView bannerView) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [BANNER]: onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView bannerView) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [BANNER]: onBannerCollapsed");
    }
}
