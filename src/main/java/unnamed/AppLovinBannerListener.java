/*
 * Forwards AppLovin banner load, failure and click callbacks as AbstractAdListener events for one
 * ad view. The display and hide callbacks are only logged, so showing or hiding a banner produces
 * no event.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinBannerListener extends AbstractAdListener implements AppLovinAdClickListener, AppLovinAdDisplayListener, AppLovinAdLoadListener {

    /**
     * Set in the constructor and passed unchanged to every forwarded event.
     */
    private AbstractAdClientView adClientView;

    public AppLovinBannerListener(AbstractAdClientView adClientView) {
        super(AdNetwork.APPLOVIN);
        this.adClientView = adClientView;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adClicked ");
        onClickedAd(adClientView);
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adDisplayed ");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adHidden ");
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: adReceived ");
        onReceivedAd(adClientView);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        AdClientLog.d("AdClientSDK", "[APPLOVIN] [BANNER]: failedToReceiveAd: ERROR_CODE = " + errorCode);
        // Uses the one-argument failure form, so the error code reaches only the log and no cause
        // is passed on.
        onFailedToReceiveAd(adClientView);
    }
}
