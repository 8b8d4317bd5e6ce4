/*
 * Forwards Facebook interstitial callbacks for one view to this SDK's listener events. Loading
 * reports a loaded event with true. The logged impression, not the displayed callback, reports a
 * received event. Dismissal reports a close, and an error reports a failure with an "Error: "
 * prefixed message.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener extends AbstractAdListener implements InterstitialAdListener {
    private final AbstractAdClientView adClientView;

    public FacebookInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.FACEBOOK);
        this.adClientView = adClientView;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onError " + (error != null ? error.getErrorMessage() : ""));
        onFailedToReceiveAd(adClientView, "Error: " + (error != null ? error.getErrorMessage() : ""));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onAdLoaded");
        // The ready flag is a constant true; failures arrive separately through onError.
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onAdClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Display is only logged; the received event waits for onLoggingImpression below.
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onInterstitialDisplayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onInterstitialDismissed");
        onClosedAd(adClientView);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [INT]: onLoggingImpression");
        // Each impression callback Facebook sends produces a received event, since nothing here
        // filters repeats.
        onReceivedAd(adClientView);
    }
}
