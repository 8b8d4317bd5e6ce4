/*
 * Adapts an Avocarrot native-assets ad to the shared native-ad base. The constructor accepts only
 * an Activity and pushes birthday and interest targeting into the Avocarrot SDK. load starts a
 * pool request whose callback stores the ad and its asset model, then copies images, texts and
 * rating into keyed assets. render registers the host view for clicks, impressions and the privacy
 * icon, and destroy unregisters the views. render does nothing until onAdLoaded has set both
 * fields, so a load must succeed first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.avocarrot.sdk.Avocarrot;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;
import com.avocarrot.sdk.nativeassets.model.NativeAssets;

public class AvocarrotNativeAd extends NativeAdNetworkSupport {

    /**
     * Set only by onAdLoaded. render needs it to be non-null, and destroy unregisters its views
     * and then nulls it.
     */
    private NativeAssetsAd nativeAssetsAd;
    /**
     * The asset model from the same load callback. render reads its ad-choice entry to decide
     * whether the privacy icon counts as the network's own.
     */
    private NativeAssets customModel;
    private String placementId;

    public AvocarrotNativeAd(@NonNull Context context, AdClientNativeAd nativeAd, String placementId) throws Exception {
        super(context, nativeAd);

        this.placementId = placementId;

        // Any non-Activity context throws here, after the base constructor has run but before any
        // targeting is applied.
        if (!(context instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        }

        // Targeting goes through static Avocarrot setters rather than onto this ad. A null
        // parameter object or a null field is skipped.
        final TargetingParams targetingParams = nativeAd.getParamParser().getTargetingParams();
        if (targetingParams != null) {
            if (targetingParams.getBirthdayDate() != null) {
                Avocarrot.setUserBirthday(targetingParams.getBirthdayDate());
            }
            if (targetingParams.getInterests() != null) {
                Avocarrot.setUserInterests(targetingParams.getInterests());
            }
        }
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // A new handler is created on each load, and every callback below reports through it.
        final AdEventHandler delegate = new AdEventHandler(AdNetwork.AVOCARROT) {
        };
        // Test and debug modes are switched off on every load, which overrides any earlier setting
        // in the SDK.
        Avocarrot.setTestMode(false);
        Avocarrot.setDebugMode(false);

        // The icon, main image and ad-choice icon are prefetched, so fillNativeAd can attach their
        // drawables along with URL and size.
        NativeAssetsConfig.Builder nativeAssetsAdConfig = new NativeAssetsConfig.Builder()
                .prefetchIcon(true)
                .prefetchImage(true)
                .prefetchAdChoiceIcon(true);

        NativeAssetsAdCallback nativeAdCallback = new NativeAssetsAdCallback() {
            @Override
            public void onAdLoaded(@NonNull NativeAssetsAd nativeAd, @NonNull NativeAssets customModel) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdLoaded");

                // Both fields are stored before the loaded event is reported, so render works from
                // this point on.
                AvocarrotNativeAd.this.nativeAssetsAd = nativeAd;
                AvocarrotNativeAd.this.customModel = customModel;

                fillNativeAd(customModel);
                delegate.onLoadedAd(context, AvocarrotNativeAd.this.nativeAd, true);
            }

            @Override
            public void onAdFailed(@NonNull NativeAssetsAd nativeAd, @NonNull ResponseStatus responseStatus) {
                // The status is still guarded despite the annotation. A null status becomes a null
                // message in both the log and the failure report.
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdFailed: " + (responseStatus != null ? responseStatus.toString() : null));
                delegate.onFailedToReceiveAd(context, AvocarrotNativeAd.this.nativeAd, responseStatus != null ? responseStatus.toString() : null);
            }

            @Override
            public void onAdOpened(@NonNull NativeAssetsAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdOpened");

                // The SDK's open callback serves as the impression: both base flags are set and
                // the received event is reported.
                setShowedMinimalTimeFromSupportNetwork(true);
                setImpressionsSentBySupportNetwork(true);
                delegate.onReceivedAd(context, AvocarrotNativeAd.this.nativeAd);
            }

            @Override
            public void onAdClicked(@NonNull NativeAssetsAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[AVOCARROT] [NATIVE]: onAdClicked");
                delegate.onClickedAd(context, AvocarrotNativeAd.this.nativeAd);
            }
        };

        // Results of the request that reloadAd starts arrive only through nativeAdCallback.
        NativeAssetsAdPool nativeAssetsAdPool = NativeAssetsAdPool.load(context, placementId, nativeAssetsAdConfig, nativeAdCallback);
        nativeAssetsAdPool.reloadAd();
    }

    /**
     * Copies the model into keyed assets. privacy_icon_img_asset is the same key that render uses
     * to look up the privacy view.
     */
    private void fillNativeAd(NativeAssets nativeAssets) {

        if (nativeAssets.getIcon() != null) {
            AdImage adClientImage = new AdImage(nativeAssets.getIcon().getUrl(), nativeAssets.getIcon().getWidth(), nativeAssets.getIcon().getHeight());
            adClientImage.setDrawable(nativeAssets.getIcon().getDrawable());
            addImageAsset("icon_img", adClientImage);
        }

        if (nativeAssets.getImage() != null) {
            AdImage adClientImage = new AdImage(nativeAssets.getImage().getUrl(), nativeAssets.getImage().getWidth(), nativeAssets.getImage().getHeight());
            adClientImage.setDrawable(nativeAssets.getImage().getDrawable());
            addImageAsset("main_img", adClientImage);
        }

        if (nativeAssets.getAdChoice() != null) {
            AdImage adClientImage = new AdImage(nativeAssets.getAdChoice().getIcon().getUrl(), nativeAssets.getAdChoice().getIcon().getWidth(), nativeAssets.getAdChoice().getIcon().getHeight());
            adClientImage.setDrawable(nativeAssets.getAdChoice().getIcon().getDrawable());
            addImageAsset("privacy_icon_img_asset", adClientImage);
        }

        // Text fields are added without null checks, so a missing field passes through as null.
        addTextAsset("title_asset", nativeAssets.getTitle());
        addTextAsset("description_asset", nativeAssets.getText());
        addTextAsset("cta_asset", nativeAssets.getCallToAction());

        // The raw rating value is turned into text without rescaling.
        if (nativeAssets.getRating() != null) {
            addTextAsset("rating_asset", String.valueOf(nativeAssets.getRating().getValue()));
        }
    }

    @Override
    protected synchronized void render(@NonNull AdClientNativeAdView adClientNativeAdView) {

        // Before a successful load both fields are null, and render leaves the view untouched.
        if (nativeAssetsAd != null && customModel != null) {

            adClientNativeAdView.setCurrentSupportView(null);

            // The privacy flag is set only when the layout has a privacy view. It is true only if
            // the model had an ad-choice entry, yet the view is registered for ad-choice clicks
            // either way.
            View privacyIcon = getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "privacy_icon_img_asset");
            if (privacyIcon != null) {
                setSupportNetworkHasPrivacyIcon(customModel.getAdChoice() != null);
                nativeAssetsAd.registerAdChoiceViewForClick(privacyIcon);
            }

            // Clickable views come from the renderer, while the whole host view is registered for
            // impressions.
            nativeAssetsAd.registerViewsForClick(getNativeAd().getRenderer().getClickableViews(adClientNativeAdView));
            nativeAssetsAd.registerViewForImpression(adClientNativeAdView);
        }
    }

    @Override
    public void destroy() {
        // Views are unregistered before the reference is dropped. If no load succeeded, only
        // customModel is cleared.
        if (nativeAssetsAd != null) {
            nativeAssetsAd.unregisterViews();
            nativeAssetsAd = null;
        }
        customModel = null;
        super.destroy();
    }

    /**
     * Returning true makes the base wait for the minimal-display flag, which this class sets only
     * in onAdOpened.
     */
    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

}
