/*
 * Maps Smaato interstitial callbacks onto the shared listener. Readiness or load failure goes
 * through onLoadedAd, showing becomes a received ad, opening the landing page becomes a click, and
 * closing becomes a close event.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class SmaatoInterstitialAdListener extends AbstractAdListener implements InterstitialAdListener {

	private final AbstractAdClientView adClientView;

	public SmaatoInterstitialAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.SMAATO);
		this.adClientView = adClientView;
	}

	@Override
	public void onFailedToLoadAd() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onFailedToLoadAd");
		// A failed load first reports onLoadedAd with false and then a message-less failure, so
		// both the load-state path and the failure path are notified.
		onLoadedAd(adClientView, false);
		onFailedToReceiveAd(adClientView);
	}

	@Override
	public void onReadyToShow() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onReadyToShow");
		onLoadedAd(adClientView, true);
	}

	@Override
	public void onWillShow() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillShow");

		// The received event is queued through the view's postRunnable instead of being fired
		// inline, so it runs after this callback returns.
		adClientView.postRunnable(new Runnable() {
			@Override
			public void run() {
				onReceivedAd(adClientView);
			}
		});
	}

	@Override
	public void onWillOpenLandingPage() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillOpenLandingPage");
		onClickedAd(adClientView);
	}

	@Override
	public void onWillClose() {
		AdClientLog.d("AdClientSDK", "[SMAATO] [INT]: onWillClose");
		onClosedAd(adClientView);
	}

}
