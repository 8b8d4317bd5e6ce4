/*
 * Loads one Leadbolt native ad through the AppTracker SDK and exposes its assets to the AdClient
 * native ad. The listener fills the assets and stores the ad in atNativeAd before it reports the
 * load, so render() finds the ad once that report has fired. render() and destroy() both work on
 * atNativeAd; destroy() unregisters the view and drops the ad before the base cleanup runs.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;
import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeListener;
import com.apptracker.android.track.AppTracker;

import java.util.List;

/**
 * Adapts an AppTracker (Leadbolt) native ad: load() starts the session with the API key, asks for
 * native ads and copies the first one's assets; render() registers the AdClient view with the ad,
 * which then handles the click.
 */
public class AppTrackerNativeAd extends NativeAdNetworkSupport {
    /**
     * Anonymous subclass bound to LEADBOLT; every load, failure and click below is reported
     * through it.
     */
    final AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.LEADBOLT) {
    };
    private String apiKey;
    private ATNativeAd atNativeAd;

    public AppTrackerNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String apiKey) throws Exception {
        super(context, nativeAd);
        this.apiKey = apiKey;
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // The session is started on each load call, with the DISABLE_AUTO_CACHE flag, before
        // native ads are requested.
        AppTracker.startSession(context, apiKey, AppTracker.DISABLE_AUTO_CACHE);
        AppTracker.loadNativeAds(context, new ATNativeListener() {
            @Override
            public void onAdsLoaded(List<ATNativeAd> ads) {
                AdClientLog.d("AdClientSDK", "[LEADBOLT] [NATIVE]: onAdsLoaded");
                // A null or empty list counts as no fill and is reported as a failure without an
                // error message.
                if (ads == null || ads.isEmpty()) {
                    adEventHandler.onFailedToReceiveAd(context, nativeAd);
                    return;
                }
                // Only the first ad is used and any others in the list are ignored; image sizes
                // are passed as 0 by 0.
                ATNativeAd ad = ads.get(0);
                addImageAsset("icon_img", new AdImage(ad.getIconURL(), 0, 0));
                addImageAsset("main_img", new AdImage(ad.getImageURL(), 0, 0));
                addTextAsset("title_asset", ad.getTitle());
                addTextAsset("description_asset", ad.getDescription());
                addTextAsset("cta_asset", ad.getCallToAction());
                // Stored before the load is reported, so a render() called after that report
                // registers the view rather than skipping it.
                atNativeAd = ad;
                adEventHandler.onLoadedAd(context, nativeAd, true);
            }

            @Override
            public void onAdsFailed(String error) {
                AdClientLog.d("AdClientSDK", "[LEADBOLT] [NATIVE]: onAdsFailed: " + error);
                adEventHandler.onFailedToReceiveAd(context, nativeAd, error);
            }

            @Override
            public void onAdClicked(ATNativeAd ad) {
                AdClientLog.d("AdClientSDK", "[LEADBOLT] [NATIVE]: onAdClicked");
                adEventHandler.onClickedAd(context, nativeAd);
            }
        });
    }

    @Override
    protected synchronized void render(@NonNull AdClientNativeAdView adClientNativeAdView) {
        // The support view is cleared; the AdClient view itself is registered instead. When no ad
        // has loaded yet, the view is left unregistered.
        adClientNativeAdView.setCurrentSupportView(null);
        if (atNativeAd != null) {
            atNativeAd.registerViewForInteraction(adClientNativeAdView);
        }
    }

    @Override
    public void destroy() {
        if (atNativeAd != null) {
            atNativeAd.unregisterView();
            atNativeAd = null;
        }
        super.destroy();
    }

    /**
     * Returning false means no minimum showing time is waited for from this network.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
