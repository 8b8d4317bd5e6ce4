/*
 * Turns PubNative small-layout load and tracking callbacks into the shared listener events for one
 * banner view. When the load finishes, it hands the rendered view to the wrapper, registers itself
 * as the track listener and starts tracking. Only then does it report the ad as received.
 * Impressions and clicks arrive later through that track listener.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import net.pubnative.sdk.layouts.PNLayout;
import net.pubnative.sdk.layouts.PNSmallLayout;

public class PubNativeBannerAdListener extends AbstractAdListener implements PNLayout.LoadListener, PNLayout.TrackListener {

	private AbstractAdClientView adClientView;
	private PNSmallLayout layout;
	private PubnativeAdapter.SmallLayoutAd wrapper;
	
	public PubNativeBannerAdListener(AbstractAdClientView adClientView, PNSmallLayout layout, PubnativeAdapter.SmallLayoutAd wrapper) {
		super(AdNetwork.PUBNATIVE_SDK);
		this.adClientView = adClientView;
		this.layout = layout;
		this.wrapper = wrapper;
	}

	@Override
	public void onPNLayoutLoadFinish(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [BANNER]: onPNLayoutLoadFinish");
		// Reads the view from the layout field given at construction, not from the callback
		// argument, so the wrapper holds the view before onReceivedAd fires.
		wrapper.setPNSmallLayoutView(this.layout.getView(adClientView.getContext()));
		// The track listener is registered only here, after a successful load; the impression and
		// click methods below depend on this registration.
		this.layout.setTrackListener(this);
		this.layout.startTrackingView();
		onReceivedAd(adClientView, true);
	}

	@Override
	public void onPNLayoutLoadFail(PNLayout layout, Exception exception) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [BANNER]: onPNLayoutLoadFail: " + exception.getMessage());
		// On failure, tracking is stopped on the same layout before the failure message is
		// reported.
		this.layout.stopTrackingView();
		onFailedToReceiveAd(adClientView, exception.getMessage());
	}

	@Override
	public void onPNLayoutTrackImpression(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [BANNER]: onPNLayoutTrackImpression");
		onImpression(adClientView);
	}

	@Override
	public void onPNLayoutTrackClick(PNLayout layout) {
		AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK] [BANNER]: onPNLayoutTrackClick");
		onClickedAd(adClientView);
	}

}
