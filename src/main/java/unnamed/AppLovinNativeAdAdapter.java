/*
 * Loads one native ad from the AppLovin SDK and copies its fields into the generic text and image
 * assets of the base class. It then wires clicks on the rendered view and reports impressions
 * through an asynchronous postback. The flow is load, then onNativeAdsLoaded, then
 * fillNativeAdContent, which stores the ad. render and sendImpressionsFromSupportNetwork act only
 * while that stored ad is non-null, and destroy clears it. isSendingImpression keeps a second
 * postback from being dispatched while one is pending, and both postback callbacks reset it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.List;

public class AppLovinNativeAdAdapter extends NativeAdNetworkSupport {

    /**
     * Assigned only as the last step of fillNativeAdContent, so an exception while adding assets
     * leaves it null and the click and impression paths do nothing.
     */
    private AppLovinNativeAd appLovinNativeAd;
    /**
     * True from the moment a postback is dispatched until its success or failure callback runs.
     */
    private boolean isSendingImpression = false;
    private String sdkKey;

    public AppLovinNativeAdAdapter(final Context context, AdClientNativeAd nativeAd, String sdkKey) throws Exception {
        super(context, nativeAd);
        this.sdkKey = sdkKey;
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // Asks for exactly one ad; the outcome arrives in one of the two listener callbacks below.
        AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(context), context).getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
            // A single handler per load request, shared by the success and failure callbacks.
            AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.APPLOVIN) {};

            @Override
            public void onNativeAdsLoaded(final List ads) {
                // A null or empty list, or a first element of another type, is reported as "No
                // ads"; any elements after the first are ignored.
                if (ads == null || ads.size() <= 0 || !(ads.get(0) instanceof AppLovinNativeAd)) {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                    adEventHandler.onFailedToReceiveAd(context, getNativeAd(), "No ads");
                } else {
                    AppLovinNativeAd ad = (AppLovinNativeAd) ads.get(0);
                    // An exception while copying fields turns into an "Error filling ad" failure
                    // instead of a loaded event.
                    try {
                        fillNativeAdContent(ad);
                        adEventHandler.onLoadedAd(context, getNativeAd(), true);
                        AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsLoaded");
                    } catch (Exception e) {
                        AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                        adEventHandler.onFailedToReceiveAd(context, getNativeAd(), "Error filling ad");
                    }
                }
            }

            @Override
            public void onNativeAdsFailedToLoad(int errorCode) {
                AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onNativeAdsFailedToLoad");
                adEventHandler.onFailedToReceiveAd(context, getNativeAd(), "No ads");
            }
        });
    }

    /**
     * Image sizes are passed as 0, 0, and the numeric star rating becomes its string form through
     * String.valueOf.
     */
    private void fillNativeAdContent(AppLovinNativeAd ad) throws Exception {
        addImageAsset("icon_img", new AdImage(ad.getIconUrl(), 0, 0));
        addImageAsset("main_img", new AdImage(ad.getImageUrl(), 0, 0));
        addTextAsset("title_asset", ad.getTitle());
        addTextAsset("subtitle_asset", ad.getCaptionText());
        addTextAsset("description_asset", ad.getDescriptionText());
        addTextAsset("rating_asset", String.valueOf(ad.getStarRating()));
        addTextAsset("cta_asset", ad.getCtaText());
        setClickUrl(ad.getClickUrl());
        this.appLovinNativeAd = ad;
    }

    @Override
    protected synchronized void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {
        // Clears any previously attached support view before the click handling is wired.
        adClientNativeAdView.setCurrentSupportView(null);
        final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(adClientNativeAdView.getContext()), adClientNativeAdView.getContext());

        // The listener checks the ad at click time, so a click after destroy neither opens the
        // target nor reports a click.
        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appLovinSdk != null && appLovinNativeAd != null) {
                    appLovinNativeAd.launchClickTarget(adClientNativeAdView.getContext());

                    AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.APPLOVIN) {};
                    adEventHandler.onClickedAd(adClientNativeAdView.getContext(), getNativeAd());
                }
            };
        });

        // This network supplies no privacy icon asset.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull final AdClientNativeAdView adClientNativeAdView) {
        final AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(adClientNativeAdView.getContext()), adClientNativeAdView.getContext());

        // Nothing is sent before a successful load or after destroy has cleared the ad.
        if (appLovinSdk != null && appLovinNativeAd != null) {
            // Kept here, since destroy() may clear the ad field before the postback answers.
            final String impressionTrackingUrl = appLovinNativeAd.getImpressionTrackingUrl();
            AppLovinPostbackListener postbackListener = new AppLovinPostbackListener() {

                final AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.APPLOVIN) {};
                @Override
                public void onPostbackSuccess(String url) {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onPostbackSuccess");

                    // Only a callback for this ad's own tracking URL counts; the first success
                    // sets the sent flag and fires onReceivedAd exactly once.
                    if(impressionTrackingUrl.equals(url)) {
                        if (!isImpressionsSentBySupportNetwork()) {
                            AppLovinNativeAdAdapter.this.setImpressionsSentBySupportNetwork(true);
                            adEventHandler.onReceivedAd(adClientNativeAdView.getContext(), getNativeAd());
                        }
                    }
                    // Reset whatever the URL, so the next call may dispatch again if the
                    // impression is still unsent.
                    isSendingImpression = false;
                }

                @Override
                public void onPostbackFailure(String url, int errorCode)
                {
                    AdClientLog.d("AdClientSDK", "[APPLOVIN] [NATIVE]: onPostbackFailure");
                    if (impressionTrackingUrl.equals(url)) {
                        // A failed postback leaves the impression marked unsent, so a later call
                        // retries it.
                        AppLovinNativeAdAdapter.this.setImpressionsSentBySupportNetwork(false);
                    }
                    isSendingImpression = false;
                }
            };

            // Skips dispatch while a postback is pending or after the impression has been
            // recorded.
            if (!isSendingImpression && !isImpressionsSentBySupportNetwork()) {
                isSendingImpression = true;
                appLovinSdk.getPostbackService().dispatchPostbackAsync(appLovinNativeAd.getImpressionTrackingUrl(), postbackListener);
            }
        }
    }

    @Override
    public void destroy() {
        if (appLovinNativeAd != null) {
            appLovinNativeAd = null;
        }
        super.destroy();
    }

    /**
     * Returns false.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
