/*
 * Applies the same mapping as the interstitial listener to Smaato VAST video callbacks. Readiness
 * and load failure go through onLoadedAd, showing becomes received, the landing page becomes a
 * click, and closing becomes a close.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.video.VASTAdListener;

public class SmaatoVideoAdListener extends AbstractAdListener implements VASTAdListener {

	private final AbstractAdClientView adClientView;

	public SmaatoVideoAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.SMAATO);
		this.adClientView = adClientView;
	}

	@Override
	public void onFailedToLoadAd() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onFailedToLoadAd");
		// The load is reported as unsuccessful before the failure itself, in the same order the
		// interstitial listener uses.
		onLoadedAd(adClientView, false);
		onFailedToReceiveAd(adClientView);
	}

	@Override
	public void onReadyToShow() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onReadyToShow");
		onLoadedAd(adClientView, true);
	}

	@Override
	public void onWillShow() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillShow");
		// Unlike the interstitial listener, onReceivedAd runs directly in this callback rather
		// than being posted to the view.
		onReceivedAd(adClientView);
	}

	@Override
	public void onWillOpenLandingPage() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillOpenLandingPage");
		onClickedAd(adClientView);
	}

	@Override
	public void onWillClose() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [VIDEO]: onWillClose");
		onClosedAd(adClientView);
	}

}
