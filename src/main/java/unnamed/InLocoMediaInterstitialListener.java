/*
 * Maps In Loco Media interstitial callbacks onto SDK events for one view. The class already
 * extends the network's InterstitialAdListener, so it forwards through a delegate
 * AbstractAdListener tagged IN_LOCO_MEDIA. Ready reports loaded with true, opening reports
 * received, leaving the app reports a click, and closing reports close. An error at any point
 * reports a failure carrying the error's enum name.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;
import com.inlocomedia.android.ads.interstitial.InterstitialAdListener;

public class InLocoMediaInterstitialListener extends InterstitialAdListener {
    /**
     * Anonymous subclass used only for its forwarding methods; every event below is attributed to
     * IN_LOCO_MEDIA through it.
     */
    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.IN_LOCO_MEDIA) {};
    private final AbstractAdClientView adClientView;

    public InLocoMediaInterstitialListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onAdReady(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [INT]: onAdReady");
        // Load and display are reported separately: loaded here, received only once onAdOpened
        // fires.
        delegate.onLoadedAd(adClientView, true);
    }

    @Override
    public void onAdError(InterstitialAd interstitialAd, AdError error) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [INT]: onAdError: " + error.name());
        delegate.onFailedToReceiveAd(adClientView, error.name());
    }

    @Override
    public void onAdOpened(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [INT]: onAdOpened");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [INT]: onAdClosed");
        delegate.onClosedAd(adClientView);
    }

    @Override
    public void onAdLeftApplication(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [INT]: onAdLeftApplication");
        // Leaving the application stands in for a click, as in the banner listener.
        delegate.onClickedAd(adClientView);
    }
}
