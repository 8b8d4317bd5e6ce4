/*
 * Turns Facebook Audience Network banner callbacks into this SDK's ad events for one view. A load
 * becomes a received event, a click becomes a click event, and an error becomes a failed event
 * whose message is prefixed with "Error: ". Impression logging is only logged.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FacebookBannerListener extends AbstractAdListener implements AdListener {
    private final AbstractAdClientView adClientView;

    public FacebookBannerListener(AbstractAdClientView adClientView) {
        super(AdNetwork.FACEBOOK);
        this.adClientView = adClientView;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onError " + (error != null ? error.getErrorMessage() : ""));
        // A null error still yields the message "Error: " rather than a null message.
        onFailedToReceiveAd(adClientView, "Error: " + (error != null ? error.getErrorMessage() : ""));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onAdLoaded");
        onReceivedAd(adClientView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onAdClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdClientLog.d("AdClientSDK", "[FACEBOOK] [BANNER]: onLoggingImpression");
    }
}
