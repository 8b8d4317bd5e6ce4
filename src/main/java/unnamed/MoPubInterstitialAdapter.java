/*
 * Forwards MoPub interstitial callbacks to the shared ad listener base, tagging each event with
 * the MoPub network and the owning ad view. Loading maps to a loaded event and showing to a
 * received event, while clicks and dismissal map to clicked and closed events. Every callback also
 * writes a debug log line.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialAdapter extends AbstractAdListener implements MoPubInterstitial.InterstitialAdListener {
    /**
     * The view passed with every forwarded event; it is set once at construction.
     */
    private final AbstractAdClientView adClientView;

    public MoPubInterstitialAdapter(final AbstractAdClientView adClientView) {
        super(AdNetwork.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [INT]: onInterstitialLoaded");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [INT]: onInterstitialFailed: " + errorCode.toString());
        // The failure reason wraps the error code text in brackets after a Mopub prefix, so a code
        // whose text is X becomes Mopub: [X].
        onFailedToReceiveAd(adClientView, "Mopub: [" + errorCode.toString() + "]");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [INT]: onInterstitialShown");
        // The received event is reported when the ad is shown rather than when it loads, so loaded
        // and received mark separate stages.
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [INT]: onInterstitialClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [INT]: onInterstitialDismissed");
        onClosedAd(adClientView);
    }
}
