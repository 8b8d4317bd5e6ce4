/*
 * Wraps a Pubnative request as one native ad source. load first hands targeting to the SDK
 * globally, then starts a PNRequest for the app token and placement. On success the returned model
 * goes into a PubnativeHelper, which supplies the title, description, image URLs, call to action,
 * star rating and content info icon as assets before the load is reported. render attaches a
 * listener to that model for impression and click reports, starts the helper's tracking on the
 * view and wires the privacy icon to the content info link. destroy clears the listener and stops
 * tracking.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;

import java.util.ArrayList;

import net.pubnative.sdk.core.Pubnative;
import net.pubnative.sdk.core.adapter.request.PubnativeHelper;
import net.pubnative.sdk.core.request.PNAdModel;
import net.pubnative.sdk.core.request.PNAdTargetingModel;
import net.pubnative.sdk.core.request.PNRequest;

public class PubnativeNativeAdapter extends NativeAdNetworkSupport {

    /**
     * Created by each load and shared with the request callbacks, render and destroy; it holds the
     * ad model once a request succeeds.
     */
    private PubnativeHelper pubnativeHelper;
    private String placementName;
    private String appToken;
    /**
     * One handler, tagged PUBNATIVE_SDK, shared by the load callbacks and by the model listener
     * set in render.
     */
    private AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.PUBNATIVE_SDK) {};

    public PubnativeNativeAdapter(@NonNull Context adContext,
            @NonNull AdClientNativeAd nativeAd, String appToken, String placementName)
            throws Exception {
        super(adContext, nativeAd);
        this.appToken = appToken;
        this.placementName = placementName;
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // Targeting is set on the SDK before the request is started, so it is in place for this
        // request.
        setUpCustomParams();
        pubnativeHelper = new PubnativeHelper();
        PNRequest pubnativeRequest = new PNRequest();
        pubnativeRequest.start(context, appToken, placementName, new PNRequest.Listener() {
            @Override
            public void onPNRequestLoadFinish(PNRequest request, PNAdModel ad) {
                AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNRequestLoadFinish");

                fillNative(ad);
                adEventHandler.onLoadedAd(context, getNativeAd(), true);
            }

            @Override
            public void onPNRequestLoadFail(PNRequest request, Exception error) {
                AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNRequestLoadFail");

                adEventHandler.onFailedToReceiveAd(context,
                        getNativeAd(), error.getMessage());
                // After a failure, tracking on the helper is stopped; no model was set on it.
                pubnativeHelper.stopTracking();
            }
        });
    }

    private void setUpCustomParams() {
        TargetingParams targetingParams = getNativeAd().getParamParser().getTargetingParams();
        PNAdTargetingModel targeting = new PNAdTargetingModel();
        if (targetingParams != null) {
            if (targetingParams.getAge() > 0) {
                targeting.age = targetingParams.getAge();
            }

            // For child-directed requests COPPA mode is switched on and gender is left out.
            // Otherwise a non-null gender maps to "m" for MALE and "f" for any other value.
            if (targetingParams.isForChildren()) {
                Pubnative.setCoppaMode(targetingParams.isForChildren());
            } else {
                if (targetingParams.getGender() != null) {
                    targeting.gender = targetingParams.getGender() == Gender.MALE ? "m" : "f";
                }
            }

            // Interests are copied into a new list only when there is at least one.
            if (targetingParams.getInterests().size() > 0) {
                targeting.interests = new ArrayList<>(targetingParams.getInterests());
            }
        }
        //Set targeting model for ad request.
        Pubnative.setTargeting(targeting);
    }

    private void fillNative(PNAdModel pubnativeAd) {
        // The helper must hold the model before its getters are read below.
        pubnativeHelper.setAdModel(pubnativeAd);

        //Assign basics textual assets
        addTextAsset("title_asset", pubnativeHelper.getTitle());
        addTextAsset("description_asset", pubnativeHelper.getDescription());

        //Assign basics image assets
        addImageAsset("icon_img",
                new AdImage(pubnativeHelper.getIconUrl(), 0, 0));
        // The helper gives only URLs, so this image and the icon are passed with width and height
        // of 0.
        addImageAsset("main_img",
                new AdImage(pubnativeHelper.getBannerUrl(), 0, 0));

        //Assign call to action textual asset
        addTextAsset("cta_asset", pubnativeHelper.getCallToAction());

        //Assign star rating textual asset
        addTextAsset("rating_asset",
                String.valueOf(pubnativeHelper.getStarRating()));

        // The content info image becomes the privacy icon asset that render makes clickable.
        addImageAsset("privacy_icon_img_asset",
                new AdImage(pubnativeHelper.getContentInfoImageUrl(), 0, 0));
    }

    @Override
    protected void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setCurrentSupportView(null);
        if (pubnativeHelper != null && pubnativeHelper.getAdModel() != null) {
            // The listener is set before startTracking, so impression and click callbacks that
            // follow tracking are reported with the view's context. Nothing is tracked if no model
            // has loaded.
            pubnativeHelper.getAdModel().setListener(new PNAdModel.Listener() {
                @Override
                public void onPNAdImpression(PNAdModel model) {
                    AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNAdImpression");

                    adEventHandler.onReceivedAd(adClientNativeAdView.getContext(),
                            getNativeAd());
                }

                @Override
                public void onPNAdClick(PNAdModel model) {
                    AdClientLog.d("AdClientSDK", "[PUBNATIVE_SDK]: onPNAdClick");

                    adEventHandler.onClickedAd(adClientNativeAdView.getContext(),
                            getNativeAd());
                }
            });
            pubnativeHelper.startTracking(adClientNativeAdView);
        }

        ImageView privacyIcon = ((ImageView) getNativeAd().getRenderer()
                .getViewByKey(adClientNativeAdView, "privacy_icon_img_asset"));

        if (privacyIcon != null) {
            privacyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the privacy icon opens the content info click URL with ACTION_VIEW
                    // from the view's context.
                    if (pubnativeHelper != null && adClientNativeAdView != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(pubnativeHelper.getContentInfoClickUrl()));
                        adClientNativeAdView.getContext().startActivity(intent);
                    }
                }
            });
        }

        // Set to true even when the layout has no privacy icon view.
        setSupportNetworkHasPrivacyIcon(true);
    }

    @Override
    public void destroy() {
        if (pubnativeHelper != null) {
            if (pubnativeHelper.getAdModel() != null) {
                // The listener is removed before tracking stops, so no impression or click is
                // reported during teardown.
                pubnativeHelper.getAdModel().setListener(null);
            }
            pubnativeHelper.stopTracking();
        }
        super.destroy();
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
