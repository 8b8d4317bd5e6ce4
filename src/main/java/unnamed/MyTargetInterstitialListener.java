/*
 * Passes myTarget interstitial events for one view to the inherited AbstractAdListener calls.
 * Loading reports a loaded ad, no-ad a failure with myTarget's reason, display a received ad, and
 * click and dismiss map to clicked and closed.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.InterstitialAd;

/**
 * Maps myTarget interstitial callbacks; a load marks the ad ready, the display counts as received.
 */
public class MyTargetInterstitialListener extends AbstractAdListener implements InterstitialAd.InterstitialAdListener {
    private final AbstractAdClientView adClientView;

    public MyTargetInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MY_TARGET);
        this.adClientView = adClientView;
    }

    @Override
    public void onLoad(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [INT]: onLoad");
        // Loaded only; received waits for onDisplay, unlike the banner listener, where the load
        // itself is the receive.
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onNoAd(String reason, InterstitialAd ad) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [INT]: onNoAd: " + reason);
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onClick(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [INT]: onClick");
        onClickedAd(adClientView);
    }

    @Override
    public void onDismiss(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [INT]: onDismiss");
        // Dismiss is the only path to a closed report in this listener.
        onClosedAd(adClientView);
    }

    /**
     * Only logged; the interstitial is not a rewarded ad.
     */
    @Override
    public void onVideoCompleted(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [INT]: onVideoCompleted");
    }

    @Override
    public void onDisplay(InterstitialAd ad) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [INT]: onDisplay");
        // Reported each time myTarget calls onDisplay, after the earlier load report.
        onReceivedAd(adClientView);
    }
}
