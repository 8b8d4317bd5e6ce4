/*
 * Bridges In Loco Media banner-view callbacks to the SDK events for one view. Because the class
 * already extends the network's AdViewListener, it uses an anonymous AbstractAdListener tagged
 * IN_LOCO_MEDIA. A ready view reports received, and leaving the app counts as a click. Errors
 * report a failure using the error's enum name.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdView;
import com.inlocomedia.android.ads.AdViewListener;

public class InLocoMediaBannerListener extends AdViewListener {
    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.IN_LOCO_MEDIA) {};
    private final AbstractAdClientView adClientView;

    public InLocoMediaBannerListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onAdViewReady(AdView adView) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA] [BANNER]: onAdViewReady");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdLeftApplication(AdView adView) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA][BANNER]: onAdLeftApplication");
        // No separate click callback is used; leaving the application is what gets reported as the
        // click.
        delegate.onClickedAd(adClientView);
    }

    @Override
    public void onAdError(AdView adView, AdError error) {
        AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA][BANNER]: onAdError: " + error.name());
        delegate.onFailedToReceiveAd(adClientView, error.name());
    }
}
