/*
 * Adapts Leadbolt app-module callbacks to SDK events for one interstitial view. Caching reports
 * loaded with true, loading reports received, and closing reports a close. A failure reports
 * failed-to-receive without the Leadbolt error text, which is only logged. Clicks are reported at
 * most once per listener through the isClicked flag.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.apptracker.android.listener.AppModuleListener;

public class LeadboltInterstitialListener extends AbstractAdListener implements AppModuleListener {
    private AbstractAdClientView adClientView;
    /**
     * Starts false and is set on the first click, and never cleared, so repeated click callbacks
     * produce one click event.
     */
    private boolean isClicked;

    public LeadboltInterstitialListener(AbstractAdClientView adClientView) {
        super(AdNetwork.LEADBOLT);
        this.adClientView = adClientView;
    }

    @Override
    public void onMediaFinished(boolean viewCompleted) {
        // Media finishing is only logged, whether or not viewCompleted is true.
        AdClientLog.d("AdClientSDK","[LEADBOLT] [INT]: onMediaFinished");
    }

    @Override
    public void onModuleCached(String placement) {
        AdClientLog.d("AdClientSDK","[LEADBOLT] [INT]: onModuleCached");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onModuleLoaded(String placement) {
        AdClientLog.d("AdClientSDK","[LEADBOLT] [INT]: onModuleLoaded");
        onReceivedAd(adClientView);
    }

    @Override
    public void onModuleClicked(String placement) {
        AdClientLog.d("AdClientSDK","[LEADBOLT] [INT]: onModuleClicked");

        if(!isClicked) {
            isClicked = true;
            onClickedAd(adClientView);
        }
    }

    @Override
    public void onModuleClosed(String placement) {
        AdClientLog.d("AdClientSDK","[LEADBOLT] [INT] : onModuleClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onModuleFailed(String placement, String error, boolean isCache) {
        AdClientLog.d("AdClientSDK","[LEADBOLT] [INT] : onModuleFailed : " + error);
        // The placement and isCache values are dropped; the failure is reported without a message.
        onFailedToReceiveAd(adClientView);
    }
}
