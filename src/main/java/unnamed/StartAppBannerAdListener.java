/*
 * Forwards StartApp banner click, receive and failure callbacks to the shared listener for one ad
 * view.
 */
package unnamed;

import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.ads.banner.BannerListener;

public class StartAppBannerAdListener extends AbstractAdListener implements BannerListener {

	private final AbstractAdClientView adClientView;

	public StartAppBannerAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.START_APP);
		this.adClientView = adClientView;
	}

	@Override
	public void onClick(View view) {
		AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onClick");
		onClickedAd(adClientView);
	}

	@Override
	public void onFailedToReceiveAd(View view) {
		AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onFailedToReceiveAd");
		// Reports a failure without a message, because the banner callback supplies only a view.
		onFailedToReceiveAd(adClientView);
	}

	@Override
	public void onReceiveAd(View view) {
		AdClientLog.d("AdClientSDK", "[START_APP] [BANNER]: onReceiveAd");
		// Banner receipt goes straight to onReceivedAd; there is no separate onLoadedAd step as in
		// the interstitial listeners.
		onReceivedAd(adClientView);
	}

}
