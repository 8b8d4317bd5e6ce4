/*
 * Turns the Presage interstitial callbacks into the shared AbstractAdListener events for one
 * AdClient view. onAdLoaded marks the view loaded, onAdDisplayed counts as the received ad,
 * onAdNotAvailable and onAdError report a failure, and onAdClosed reports the close. Every
 * callback logs under the same tag first.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import io.presage.utils.IADHandler;

/**
 * Maps Presage (Ogury) interstitial callbacks; a load marks the ad ready, the display counts as
 * received.
 */
public class OguryInterstitialListener extends AbstractAdListener implements IADHandler {
    /**
     * The view every callback reports on, fixed at construction, so one listener serves exactly
     * one view.
     */
    private final AbstractAdClientView adClientView;

    public OguryInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.OGURY);
        this.adClientView = adClientView;
    }

    /**
     * Only logged; the ad is ready once onAdLoaded arrives.
     */
    @Override
    public void onAdAvailable() {
        AdClientLog.d("AdClientSDK", "[OGURY] [INT]: onAdAvailable");
    }

    @Override
    public void onAdNotAvailable() {
        AdClientLog.d("AdClientSDK", "[OGURY] [INT]: onAdNotAvailable");
        // This callback carries no code, so the failure is reported without a reason text, unlike
        // onAdError.
        onFailedToReceiveAd(adClientView);
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[OGURY] [INT]: onAdLoaded");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdClosed() {
        AdClientLog.d("AdClientSDK", "[OGURY] [INT]: onAdClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onAdError(int code) {
        AdClientLog.d("AdClientSDK", "[OGURY] [INT]: onAdError: " + code);
        onFailedToReceiveAd(adClientView, "Error code: " + code);
    }

    @Override
    public void onAdDisplayed() {
        AdClientLog.d("AdClientSDK", "[OGURY] [INT]: onAdDisplayed");
        onReceivedAd(adClientView);
    }
}
