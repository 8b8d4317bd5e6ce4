/*
 * Each Mobvista interstitial callback is logged and then mapped to one inherited
 * AbstractAdListener call for the single view given at construction. Load and show failures both
 * go to onFailedToReceiveAd with Mobvista's message, so the report does not tell them apart.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobvista.msdk.out.InterstitialListener;

/**
 * Maps Mobvista interstitial callbacks; a load marks the ad ready, a successful show counts as
 * received.
 */
public class MobVistaInterstitialListener extends AbstractAdListener implements InterstitialListener {
    /**
     * Every event from this listener is reported against this view.
     */
    private final AbstractAdClientView adClientView;

    public MobVistaInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MOBVISTA);
        this.adClientView = adClientView;
    }

    @Override
    public void onInterstitialLoadSuccess() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [INT]: onInterstitialLoadSuccess");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialLoadFail(String errorMsg) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [INT]: onInterstitialLoadFail: " + errorMsg);
        onFailedToReceiveAd(adClientView, errorMsg);
    }

    @Override
    public void onInterstitialShowSuccess() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [INT]: onInterstitialShowSuccess");
        onReceivedAd(adClientView);
    }

    @Override
    public void onInterstitialShowFail(String errorMsg) {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [INT]: onInterstitialShowFail: " + errorMsg);
        // A show failure reuses the receive-failure report, even after the load was already
        // reported as a success.
        onFailedToReceiveAd(adClientView, errorMsg);
    }

    @Override
    public void onInterstitialClosed() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [INT]: onInterstitialClosed");
        // Close and click map one to one to AdClient's closed and clicked events.
        onClosedAd(adClientView);
    }

    @Override
    public void onInterstitialAdClick() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [INT]: onInterstitialAdClick");
        onClickedAd(adClientView);
    }
}
