/*
 * Translates AdMob interstitial callbacks into AbstractAdListener events for one ad view. A load
 * reports the interstitial's own isLoaded state, opening counts as the ad being received (shown),
 * and leaving the application counts as a click. Closing and load failures pass straight through,
 * and onAdFailed lets code other than the callbacks report a failure itself.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialListener extends AdListener {

    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.AD_MOB) {};
    private final AbstractAdClientView adClientView;
    /**
     * Kept only so onAdLoaded can ask whether the ad is actually ready before it reports the load.
     */
    private final InterstitialAd interstitial;

    public AdMobInterstitialListener(AbstractAdClientView adClientView, InterstitialAd interstitial) {
        this.adClientView = adClientView;
        this.interstitial = interstitial;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdFailedToLoad : " + errorCode);
        delegate.onFailedToReceiveAd(adClientView, "Error: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdLoaded");
        delegate.onLoadedAd(adClientView, interstitial.isLoaded());
    }

    @Override
    public void onAdOpened() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdOpened");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdLeftApplication() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdLeftApplication");
        delegate.onClickedAd(adClientView);
    }

    @Override
    public void onAdClosed() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdClosed");
        delegate.onClosedAd(adClientView);
    }

    /**
     * Not an AdMob override, so nothing here calls it; the fixed cause text stands in for an error
     * code.
     */
    public void onAdFailed() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [INT]: onAdFailed");
        delegate.onFailedToReceiveAd(adClientView, "onAdFailed");
    }
}
