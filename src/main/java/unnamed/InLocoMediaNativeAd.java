/*
 * Adapts an In Loco Media native ad to the shared base. load initialises the SDK with the app key,
 * sends a request for the ad unit with targeting, and acts on only the first callback. On success
 * it copies response fields into assets and keeps the response. render routes renderer clicks to
 * that response. Impressions are registered separately through sendImpressionsFromSupportNetwork,
 * at most once per instance.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.InLocoMedia;
import com.inlocomedia.android.ads.InLocoMediaOptions;
import com.inlocomedia.android.ads.nativeads.NativeAdManager;
import com.inlocomedia.android.ads.nativeads.NativeAdResponse;

public class InLocoMediaNativeAd extends NativeAdNetworkSupport {

    /**
     * Set only when a non-null response is received. Click and impression handling do nothing
     * while it is null.
     */
    private NativeAdResponse mNativeAdResponse;
    private String appId;
    private String adUnitId;
    /**
     * Passed as the only development device when test mode is on.
     */
    private String testDevice = "3EAB3AE2419CA1A0C837FCC24ECC9E8";
    /**
     * Ensures that only the first callback, success or error, is acted on. It is never reset, so a
     * second load on the same instance reports nothing.
     */
    private boolean isReceivedCallback = false;

    /**
     * A single handler shared by load, render and impression reporting.
     */
    private final AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.IN_LOCO_MEDIA) {
    };

    public InLocoMediaNativeAd(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd, String appId, String adUnitId) throws Exception {
        super(context, adClientNativeAd);
        this.appId = appId;
        this.adUnitId = adUnitId;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void load(@NonNull final Context context) throws Exception {

        InLocoMediaOptions imOptions = InLocoMediaOptions.getInstance(context);

        imOptions.setAdsKey(appId);
        // Logging and the development-device list apply only in the client SDK's test mode.
        if (AbstractAdClientView.isTestMode()) {
            imOptions.setLogEnabled(true);
            imOptions.setDevelopmentDevices(new String[]{testDevice});
        }
        InLocoMedia.init(context, imOptions);

        // Build the request
        final AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(adUnitId);

        NativeAdManager.RequestListener requestListener = new NativeAdManager.RequestListener() {
            public void onAdReceived(final NativeAdResponse response) {
                AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA][NATIVE]: onAdReceived");

                // Any later callback, including a repeated success, is ignored.
                if (isReceivedCallback) {
                    return;
                }
                isReceivedCallback = true;

                if (response != null) {
                    // The response gives no image sizes, so both images get a width and height of
                    // 0.
                    addImageAsset("icon_img", new AdImage(response.getIconUrl(), 0, 0));
                    addImageAsset("main_img", new AdImage(response.getMainImageUrl(), 0, 0));
                    addTextAsset("title_asset", response.getTitle());
                    addTextAsset("subtitle_asset", response.getHighlightText());
                    addTextAsset("description_asset", response.getDescription());
                    // getRating is turned into text as it is returned, with no rescaling.
                    addTextAsset("rating_asset", String.valueOf(response.getRating()));
                    addTextAsset("cta_asset", response.getCallToAction());
                    mNativeAdResponse = response;
                    adEventHandler.onLoadedAd(context, nativeAd, true);

                } else {
                    adEventHandler.onFailedToReceiveAd(context, nativeAd, "[IN_LOCO_MEDIA][NATIVE]: Failed to receive ad, empty response");
                }
            }

            public void onAdError(final AdError cause) {
                AdClientLog.d("AdClientSDK", "[IN_LOCO_MEDIA][NATIVE]: onAdError " + (cause != null ? cause.toString() : "Failed to receive ad"));

                // An error that arrives after a received ad is logged but not reported.
                if (!isReceivedCallback) {
                    isReceivedCallback = true;
                    adEventHandler.onFailedToReceiveAd(context, nativeAd, cause != null ? cause.toString() : "Failed to receive ad");
                }
            }
        };

        // The request is sent with whatever the targeting helper returns for the parser's
        // targeting parameters.
        NativeAdManager.requestAd(context, InLocoMediaAdapter.AdRequestTargeting.addTargetingToAdRequest(getNativeAd().getParamParser().getTargetingParams(), adRequest), requestListener);
    }

    @Override
    protected void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setCurrentSupportView(null);

        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is reported only when a response exists and performClick returns true.
                if (mNativeAdResponse != null && mNativeAdResponse.performClick(v.getContext())) {
                    adEventHandler.onClickedAd(v.getContext(), getNativeAd());
                }
            }
        });
        // This network supplies no privacy icon.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull AdClientNativeAdView adClientNativeAdView) {

        // The flag is set before registering, so under the lock repeated calls register and report
        // the impression only once.
        if (!isImpressionsSentBySupportNetwork() && mNativeAdResponse != null) {
            setImpressionsSentBySupportNetwork(true);
            mNativeAdResponse.registerImpression(adClientNativeAdView.getContext());
            adEventHandler.onReceivedAd(adClientNativeAdView.getContext(), getNativeAd());
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        // Returns false. Nothing in this class sets the minimal-display flag.
        return false;
    }

}
