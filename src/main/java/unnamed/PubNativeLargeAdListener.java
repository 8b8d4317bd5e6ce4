/*
 * Turns PubNative large-layout callbacks into shared listener events for an interstitial. A
 * finished load reports onLoadedAd and attaches this object as track and view listener.
 * Afterwards, showing the layout reports received, hiding it reports closed, and tracking
 * callbacks report impressions and clicks.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import net.pubnative.sdk.layouts.PNLargeLayout;
import net.pubnative.sdk.layouts.PNLayout;

public class PubNativeLargeAdListener extends AbstractAdListener implements PNLargeLayout.ViewListener, PNLayout.LoadListener, PNLayout.TrackListener {

	private AbstractAdClientView adClientView;
	private PNLargeLayout layout;
	
	public PubNativeLargeAdListener(AbstractAdClientView adClientView, PNLargeLayout layout) {
		super(AdNetwork.PUBNATIVE_SDK);
		this.adClientView = adClientView;
		this.layout = layout;
	}

	@Override
	public void onPNLayoutLoadFinish(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [INT]: onPNLayoutLoadFinish");
		// Track and view listeners are attached only after a successful load, so the show, hide,
		// impression and click events all depend on this callback having run first.
		this.layout.setTrackListener(this);
		this.layout.setViewListener(this);
		onLoadedAd(adClientView, true);
	}

	@Override
	public void onPNLayoutLoadFail(PNLayout layout, Exception exception) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [INT]: onPNLayoutLoadFail: " + exception.getMessage());
		onFailedToReceiveAd(adClientView, exception.getMessage());
	}

	@Override
	public void onPNLayoutTrackImpression(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [INT]: onPNLayoutTrackImpression");
		onImpression(adClientView);
	}

	@Override
	public void onPNLayoutTrackClick(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [INT]: onPNLayoutTrackClick");
		onClickedAd(adClientView);
	}

	@Override
	public void onPNLayoutViewShown(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [INT]: onPNLayoutViewShown");
		// For this format, "received" means the interstitial became visible; loading was already
		// reported separately through onLoadedAd.
		onReceivedAd(adClientView, true);
	}

	@Override
	public void onPNLayoutViewHidden(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [INT]: onPNLayoutViewHidden");
		onClosedAd(adClientView);
	}

}
