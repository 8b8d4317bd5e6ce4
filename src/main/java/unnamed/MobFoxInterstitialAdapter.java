/*
 * Forwards MobFox interstitial callbacks to the shared ad listener base for one ad view and uses
 * three flags to drop repeated events. A show only reports a received event after a recorded load,
 * then clears the load flag so a later load can be reported again. Clicked and closed are each
 * reported at most once per adapter because their flags are never reset.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;

public class MobFoxInterstitialAdapter extends AbstractAdListener implements InterstitialAdListener{
    private AbstractAdClientView adClientView;
    /**
     * Set by a load and cleared by the next show, so each reported load pairs with at most one
     * received event.
     */
    private boolean isAdLoaded;
    private boolean isAdClosed;
    private boolean isAdClicked;

    public MobFoxInterstitialAdapter(final AbstractAdClientView adClientView) {
        super(AdNetwork.MOB_FOX_2);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [INT]: onInterstitialLoaded");
        // A second load before any show is ignored; for example, load, load, show yields one
        // loaded and one received event.
        if(!isAdLoaded) {
            isAdLoaded = true;
            onLoadedAd(adClientView, true);
        }
    }

    @Override
    public void onInterstitialFailed(InterstitialAd interstitialAd, Exception e) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [INT]: onInterstitialFailed");
        onFailedToReceiveAd(adClientView, e.getMessage());
    }

    @Override
    public void onInterstitialClosed(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [INT]: onInterstitialClosed");
        if(!isAdClosed) {
            onClosedAd(adClientView);
            isAdClosed = true;
        }
    }

    @Override
    public void onInterstitialFinished() {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [INT]: onInterstitialFinished");
    }

    @Override
    public void onInterstitialClicked(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [INT]: onInterstitialClicked");
        if(!isAdClicked) {
            isAdClicked = true;
            onClickedAd(adClientView);
        }
    }

    @Override
    public void onInterstitialShown(InterstitialAd interstitialAd) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [INT]: onInterstitialShown");
        if(isAdLoaded) {
            isAdLoaded = false;
            onReceivedAd(adClientView);
        }
    }
}
