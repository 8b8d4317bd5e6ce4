/*
 * Loads one Mobvista native campaign and serves it as an AdClient native ad. load() initialises
 * the SDK on every call, creates a handler for the ad unit, sets a listener and starts the load;
 * the listener fills the assets from the first campaign and stores it in campaign before
 * reporting. render() registers the view with nativeHandler and that campaign, so it needs a
 * finished load; destroy() releases the handler and clears both fields.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;

import java.util.List;

/**
 * Adapts a Mobvista native ad: load() initialises the SDK with the application id and API key,
 * asks the native handler of the ad unit for one campaign and copies its assets; render()
 * registers the AdClient view with the handler, which then reports the impression and the click.
 */
public class MobVistaNativeAdapter extends NativeAdNetworkSupport {
    /**
     * Bound to MOBVISTA; all load, failure, click and impression reports go through it.
     */
    final AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.MOBVISTA) {
    };
    private String applicationId;
    private String apiKey;
    private String adUnitId;
    private MvNativeHandler nativeHandler;
    private Campaign campaign;

    public MobVistaNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String applicationId, String apiKey, String adUnitId) throws Exception {
        super(context, nativeAd);
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.adUnitId = adUnitId;
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // init runs on every load with the map built from the application id and API key, before
        // the handler is made.
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        sdk.init(sdk.getMVConfigurationMap(applicationId, apiKey), context);

        // The handler is replaced on each load; its properties come from the ad unit id only.
        nativeHandler = new MvNativeHandler(MvNativeHandler.getNativeProperties(adUnitId), context);
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onAdLoaded");
                // No campaigns means no fill, reported without a message.
                if (campaigns == null || campaigns.isEmpty()) {
                    adEventHandler.onFailedToReceiveAd(context, nativeAd);
                    return;
                }
                // Only the first campaign is used; image sizes are passed as 0 by 0.
                Campaign ad = campaigns.get(0);
                addImageAsset("icon_img", new AdImage(ad.getIconUrl(), 0, 0));
                addImageAsset("main_img", new AdImage(ad.getImageUrl(), 0, 0));
                addTextAsset("title_asset", ad.getAppName());
                addTextAsset("description_asset", ad.getAppDesc());
                addTextAsset("cta_asset", ad.getAdCall());
                // The rating is always added, as the String.valueOf text of getRating, while no
                // other asset here is converted.
                addTextAsset("rating_asset", String.valueOf(ad.getRating()));
                // Stored last, after the assets and before the load report; render() registers the
                // view only when this is set.
                campaign = ad;
                adEventHandler.onLoadedAd(context, nativeAd, true);
            }

            @Override
            public void onAdLoadError(String message) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onAdLoadError: " + message);
                adEventHandler.onFailedToReceiveAd(context, nativeAd, message);
            }

            @Override
            public void onAdClick(Campaign campaign) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onAdClick");
                adEventHandler.onClickedAd(context, nativeAd);
            }

            // Frame results are not used; only the single-campaign path above is handled.
            @Override
            public void onAdFramesLoaded(List<Frame> frames) {
            }

            @Override
            public void onLoggingImpression(int adSourceType) {
                AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: onLoggingImpression");
                // The impression is marked as already sent by Mobvista before it is reported as
                // received.
                setImpressionsSentBySupportNetwork(true);
                adEventHandler.onReceivedAd(context, nativeAd);
            }
        });
        nativeHandler.load();
    }

    @Override
    protected synchronized void render(@NonNull AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setCurrentSupportView(null);
        if (campaign != null) {
            // nativeHandler is non-null whenever campaign is set, since both come from load() and
            // destroy() clears both.
            nativeHandler.registerView(adClientNativeAdView, campaign);
        }
    }

    @Override
    public void destroy() {
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
        // campaign is cleared even when there was no handler, so a later render registers nothing.
        campaign = null;
        super.destroy();
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
