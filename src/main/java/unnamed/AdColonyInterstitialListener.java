package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyZone;

/**
 * Extends the AdColony listener class, which shares this simple name, so reporting goes through an
 * anonymous AbstractAdListener delegate. The filled interstitial is kept here until showAd.
 */
public class AdColonyInterstitialListener extends com.adcolony.sdk.AdColonyInterstitialListener {
    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.ADCOLONY) {};
    private final AbstractAdClientView adClientView;
    /**
     * Null until onRequestFilled. Each fill replaces it, so showAd uses the latest filled ad.
     */
    private AdColonyInterstitial interstitial;

    public AdColonyInterstitialListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [INT]: onRequestFilled");
        interstitial = ad;
        // The fill is reported as a load, not as a received ad. Receipt is reported when the ad
        // opens.
        delegate.onLoadedAd(adClientView, true);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [INT]: onRequestNotFilled");
        // A zone with no fill ends up in the same failure report that showAd uses.
        onFailedToReceiveAd();
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [INT]: onOpened");
        // The received event marks the moment the interstitial is shown, not when it was filled.
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [INT]: onClicked");
        delegate.onClickedAd(adClientView);
    }

    /**
     * Only logged: leaving the application follows the click, which onClicked already reported.
     */
    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [INT]: onLeftApplication");
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        AdClientLog.d("AdClientSDK", "[ADCOLONY] [INT]: onClosed");
        delegate.onClosedAd(adClientView);
    }

    /**
     * Shows the filled interstitial; with none filled, or when AdColony refuses to show it, a
     * failure is reported instead.
     */
    public void showAd() {
        if (interstitial == null || !interstitial.show()) {
            onFailedToReceiveAd();
        }
    }

    /**
     * Shared by onRequestNotFilled and showAd, so every failure goes through the same delegate
     * call.
     */
    public void onFailedToReceiveAd() {
        delegate.onFailedToReceiveAd(adClientView);
    }
}
