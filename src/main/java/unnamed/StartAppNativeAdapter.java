/*
 * Wraps a StartApp native ad as one native ad source. The constructor initialises the StartApp SDK
 * with an Activity, the app id and age and gender preferences, then disables the splash ad. load
 * requests a single native ad and, on success, stores its details and copies its images and texts
 * into assets. render and sendImpressionsFromSupportNetwork then use those stored details to send
 * clicks and impressions to StartApp and report them; both methods are synchronized on the
 * adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppNativeAdapter extends NativeAdNetworkSupport {

    /**
     * Set by fillNativeAd after a successful load; while it is null, clicks and impressions are
     * ignored.
     */
    private NativeAdDetails nativeAdDetails;

    public StartAppNativeAdapter(@NonNull Context adContext, @NonNull AdClientNativeAd nativeAd,
            String appId, boolean hasReturnAds) throws Exception {
        super(adContext, nativeAd);
        // StartAppSDK.init takes an Activity, so any other context makes construction throw and
        // the SDK is not initialised.
        if (!(adContext instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        } else {
            StartAppSDK.init((Activity) adContext, appId,
                    getSdkAdPreferences(nativeAd.getParamParser().getTargetingParams()), hasReturnAds);
        }
        StartAppAd.disableSplash();
    }

    private SDKAdPreferences getSdkAdPreferences(TargetingParams targetingParams) {
        SDKAdPreferences sdkAdPreferences = new SDKAdPreferences();

        if (targetingParams != null) {
            // Age is passed as given, including zero. Gender is set only when present: MALE maps
            // to MALE and any other value maps to FEMALE.
            sdkAdPreferences.setAge(targetingParams.getAge());
            if (targetingParams.getGender() != null) {
                sdkAdPreferences.setGender(targetingParams.getGender() == Gender.MALE ?
                        SDKAdPreferences.Gender.MALE : SDKAdPreferences.Gender.FEMALE);
            }
        }

        return sdkAdPreferences;
    }


    @Override
    public void load(@NonNull final Context context) throws Exception {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(context);
        final NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        // Only one ad is requested; onReceiveAd reads just the first entry of the returned list.
        nativeAdPreferences.setAdsNumber(1);

        nativeAd.loadAd(nativeAdPreferences, new AdEventListener() {
            AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.START_APP) {};

            @Override
            public void onReceiveAd(Ad ad) {
                // A null ad, or one that is not a StartAppNativeAd, is reported as a failure, the
                // same as onFailedToReceiveAd.
                if (ad != null && ad instanceof StartAppNativeAd) {
                    NativeAdDetails details = ((StartAppNativeAd) ad).getNativeAds().get(0);

                    fillNativeAd(details);
                    adEventHandler.onLoadedAd(context, getNativeAd(), true);
                } else {
                    adEventHandler.onFailedToReceiveAd(context, getNativeAd());
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                adEventHandler.onFailedToReceiveAd(context, getNativeAd());
            }
        });
    }


    private void fillNativeAd(NativeAdDetails details) {
        this.nativeAdDetails = details;

        addImageAsset("icon_img", new AdImage(details
                .getImageUrl(), 0, 0));

        addImageAsset("main_img", new AdImage(details
                .getSecondaryImageUrl(), 0, 0));

        addTextAsset("title_asset", details.getTitle());

        addTextAsset("subtitle_asset", details.getCategory());

        addTextAsset("description_asset", details.getDescription());

        addTextAsset("rating_asset", String.valueOf(details.getRating()));

        // The call to action text is the name of the campaign action enum constant.
        addTextAsset("cta_asset", details.getCampaignAction().name());
    }

    @Override
    protected synchronized void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setCurrentSupportView(null);
        // Clicks on the view go through the renderer's listener, which sends the click to StartApp
        // and then reports it; before a successful load a click does nothing.
        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nativeAdDetails != null) {
                    nativeAdDetails.sendClick(adClientNativeAdView.getContext());

                    AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.START_APP) {};
                    adEventHandler.onClickedAd(adClientNativeAdView.getContext(),
                            getNativeAd());
                }
            }
        });

        // No privacy icon is provided for StartApp ads.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull AdClientNativeAdView adClientNativeAdView) {
        // Sends the impression to StartApp, marks it sent and reports it; before a load has stored
        // the details, the call does nothing.
        if (nativeAdDetails != null) {
            AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.START_APP) {};

            nativeAdDetails.sendImpression(adClientNativeAdView.getContext());
            setImpressionsSentBySupportNetwork(true);
            adEventHandler.onReceivedAd(adClientNativeAdView.getContext(),
                    getNativeAd());
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

}
