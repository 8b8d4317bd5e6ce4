/*
 * Adapts Smaato banner callbacks to the shared listener. A downloaded banner becomes either a
 * failure or a received ad depending on its status, and opening a landing page counts as a click.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BaseView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.exception.ClosingLandingPageFailed;

public class SmaatoBannerAdListener extends AbstractAdListener implements AdListenerInterface, BannerStateListener {

	private final AbstractAdClientView adClientView;
	
	public SmaatoBannerAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.SMAATO);
		this.adClientView = adClientView;
	}

	@Override
	public void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBannerInterface) throws AdReceiveFailed {
		AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onReceiveAd");
		// A download callback can still carry an error status. In that case the failure text joins
		// code and message; for example, code 5 with message "timeout" yields "5: timeout".
		if (receivedBannerInterface.getStatus() == BannerStatus.ERROR) {
			onFailedToReceiveAd(adClientView, String.valueOf(receivedBannerInterface.getErrorCode()) + ": " + receivedBannerInterface.getErrorMessage());
		} else {
			// Any status other than ERROR is treated as a successful banner.
			onReceivedAd(adClientView);
		}
	}

	@Override
	public void onWillOpenLandingPage(BaseView baseView) {
		AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onWillOpenLandingPage");
		onClickedAd(adClientView);
	}

	@Override
	public void onWillCloseLandingPage(BaseView baseView) throws ClosingLandingPageFailed {
		// Closing the landing page is only logged; banners report no close event.
		AdClientLog.d("AdClientSDK", "[SMAATO] [BANNER]: onWillCloseLandingPage");
	}
}
