/*
 * Acts as both load listener and display listener for one StartApp interstitial. Load results go
 * to onLoadedAd, or to a failure carrying the ad's error message. Display, click and hide
 * callbacks become received, clicked and closed events.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppInterstitialAdListener extends AbstractAdListener implements AdDisplayListener, AdEventListener {

	private final AbstractAdClientView adClientView;

	public StartAppInterstitialAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.START_APP);
		this.adClientView = adClientView;
	}

	@Override
	public void onReceiveAd(Ad ad) {
		AdClientLog.d("AdClientSDK", "[START_APP] [INT]: onReceiveAd");
		// The loaded flag comes from the ad's own isReady, so an ad that arrives but is not ready
		// is reported as onLoadedAd false, not as a failure.
		onLoadedAd(adClientView, ad.isReady());
	}

	@Override
	public void onFailedToReceiveAd(Ad ad) {
		AdClientLog.d("AdClientSDK", "[START_APP] [INT]: onFailedToReceiveAd: " + ad.getErrorMessage());
		// The same error message is read twice: once for the log and once for the reported
		// failure.
		onFailedToReceiveAd(adClientView, ad.getErrorMessage());
	}

	@Override
	public void adHidden(Ad ad) {
		AdClientLog.d("AdClientSDK", "[START_APP] [INT]: adHidden");
		onClosedAd(adClientView);
	}

	@Override
	public void adDisplayed(Ad ad) {
		AdClientLog.d("AdClientSDK", "[START_APP] [INT]: adDisplayed");
		onReceivedAd(adClientView);
	}

	@Override
	public void adClicked(Ad ad) {
		AdClientLog.d("AdClientSDK", "[START_APP] [INT]: adClicked");
		onClickedAd(adClientView);
	}

	@Override
	public void adNotDisplayed(Ad ad) {
		// A failed display is only logged; no failure or close event is raised.
		AdClientLog.d("AdClientSDK", "[START_APP] [INT]: adNotDisplayed");
	}

}
