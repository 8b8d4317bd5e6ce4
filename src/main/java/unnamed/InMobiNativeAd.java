/*
 * Adapts an InMobi native ad to the shared native-ad base. load initialises the InMobi SDK with
 * the application id and targeting, then creates an ad bound to the Activity. Its listener parses
 * the JSON content into assets and reports load, failure, and leaving the app as a click. render
 * binds the host view, keeps a weak reference to it, installs an impression listener and sends
 * renderer clicks to InMobi's landing-page handler. destroy unbinds the last rendered view if it
 * is still reachable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class InMobiNativeAd extends NativeAdNetworkSupport {

    /**
     * Created by each load. render does nothing until it exists.
     */
    private InMobiNative inMobiNative;
    private String applicationId;
    private long placementId;

    /**
     * Held weakly so the adapter does not keep the host view alive. render sets it, and the click
     * callback and destroy read it.
     */
    WeakReference<AdClientNativeAdView> viewReference;

    public InMobiNativeAd(Context context, AdClientNativeAd adClientNativeAd, String applicationId, long placementId) throws Exception {
        super(context, adClientNativeAd);

        this.applicationId = applicationId;
        this.placementId = placementId;

        // Only an Activity is accepted because load casts the context to Activity when creating
        // the ad.
        if (!(context instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        }
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // The SDK is initialised and targeting applied on every load, before the ad object is
        // created.
        init(context, applicationId, getNativeAd().getParamParser().getTargetingParams());

        inMobiNative = new InMobiNative((Activity) context, placementId,
                new InMobiNative.NativeAdListener() {

                    AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.IN_MOBI_V3) {
                    };

                    @Override
                    public void onAdLoadSucceeded(InMobiNative inMobiNative) {
                        // Errors from fillNativeAdContent, such as non-string content or invalid
                        // JSON, become a failure report instead of a load.
                        try {
                            fillNativeAdContent(inMobiNative);
                            adEventHandler.onLoadedAd(context, getNativeAd(), true);
                        } catch (Exception e) {
                            adEventHandler.onFailedToReceiveAd(context, getNativeAd(), e != null ? e.getMessage() : null);
                        }
                    }

                    @Override
                    public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        // A null status gives a null failure message.
                        adEventHandler.onFailedToReceiveAd(context, getNativeAd(), inMobiAdRequestStatus != null ? inMobiAdRequestStatus.getMessage() : null);
                    }

                    @Override
                    public void onAdDismissed(InMobiNative inMobiNative) {
                        AdClientLog.d("AdClientSDK", "[InMobi] onAdDisplayed");
                    }

                    @Override
                    public void onAdDisplayed(InMobiNative inMobiNative) {
                    }

                    @Override
                    public void onUserLeftApplication(InMobiNative inMobiNative) {
                        AdClientLog.d("AdClientSDK", "[InMobi] onUserLeftApplication");
                        // Leaving the app counts as the click, but only once render has stored a
                        // view that is still alive. Otherwise the event is dropped.
                        if (viewReference != null && viewReference.get() != null) {
                            adEventHandler.onClickedAd(viewReference.get().getContext(), getNativeAd());
                        }
                    }

                });

        inMobiNative.load();
    }

    /**
     * Applies targeting through static InMobiSdk setters. Location comes from the targeting
     * parameters first and falls back to LocationProvider. With no targeting at all, only the
     * fallback location is set.
     */
    private void init(Context context, String applicationId, TargetingParams targetingParams) {
        InMobiSdk.init(context, applicationId);

        if (targetingParams != null) {
            if (targetingParams.getLocation() != null) {
                InMobiSdk.setLocation(targetingParams.getLocation());
            } else {
                if (LocationProvider.getInstance().getLocation() != null) {
                    InMobiSdk.setLocation(LocationProvider.getInstance().getLocation());
                }
            }
            // Age is passed unconditionally, while birth year is passed only when it is positive.
            InMobiSdk.setAge(targetingParams.getAge());
            if (targetingParams.getBirthYear() > 0) {
                InMobiSdk.setYearOfBirth(targetingParams.getBirthYear());
            }
            if (targetingParams.getGender() != null) {
                // Any gender other than MALE maps to InMobi's FEMALE.
                InMobiSdk.setGender(targetingParams.getGender() == Gender.MALE ? InMobiSdk.Gender.MALE : InMobiSdk.Gender.FEMALE);
            }

            if (targetingParams.getInterests() != null) {
                // Interests are joined with commas, so [sports, music] becomes "sports,music".
                InMobiSdk.setInterests(TextUtils.join(",", targetingParams.getInterests()));
            }
            if (targetingParams.getLanguage() != null) {
                InMobiSdk.setLanguage(targetingParams.getLanguage());
            }
        } else {
            if (LocationProvider.getInstance().getLocation() != null) {
                InMobiSdk.setLocation(LocationProvider.getInstance().getLocation());
            }
        }
    }

    /**
     * Throws when the content is missing or not a String. Content that is not a JSON object makes
     * the JSONObject constructor throw.
     */
    private void fillNativeAdContent(InMobiNative inMobiNative) throws Exception {

        if (inMobiNative.getAdContent() == null || !(inMobiNative.getAdContent() instanceof String)) {
            throw new Exception("No valid content");
        }

        JSONObject jsonObject = new JSONObject((String) inMobiNative.getAdContent());

        JSONObject jsoIcon = jsonObject.optJSONObject("icon");
        if (jsoIcon != null) {
            // A missing url gives null, and a missing width or height gives 0, through the
            // defaults of optString and optInt.
            addImageAsset("icon_img", new AdImage(jsoIcon.optString("url", null), jsoIcon.optInt("width"), jsoIcon.optInt("height")));
        }

        // The main image comes from the screenshots object.
        JSONObject jsoMainImg = jsonObject.optJSONObject("screenshots");
        if (jsoMainImg != null) {
            addImageAsset("main_img", new AdImage(jsoMainImg.optString("url", null), jsoMainImg.optInt("width"), jsoMainImg.optInt("height")));
        }

        // optString without a default returns an empty string for a missing key, so these text
        // assets are empty rather than null.
        addTextAsset("title_asset", jsonObject.optString("title"));
        addTextAsset("subtitle_asset", null);
        addTextAsset("description_asset", jsonObject.optString("description"));
        // optDouble returns NaN for a missing rating, so the text becomes "NaN".
        addTextAsset("rating_asset", String.valueOf(jsonObject.optDouble("rating")));
        addTextAsset("sponsored_asset", null);
        addTextAsset("cta_asset", jsonObject.optString("cta"));
        // A missing landing URL gives an empty click URL.
        setClickUrl(jsonObject.optString("landingURL"));
    }

    @Override
    protected synchronized void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {

        adClientNativeAdView.setCurrentSupportView(null);
        if (inMobiNative != null) {
            // The weak reference records the bound view so that destroy can unbind it and
            // onUserLeftApplication can report the click with its context.
            InMobiNative.bind(adClientNativeAdView, inMobiNative);
            viewReference = new WeakReference<>(adClientNativeAdView);

            inMobiNative.setNativeAdEventListener(new InMobiNative.NativeAdEventsListener() {
                @Override
                public void onAdImpressed(InMobiNative inMobiNative) {
                    AdClientLog.d("AdClientSDK", "[InMobi] [NATIVE]: onAdImpressed");
                    // A new handler is created on each impression callback.
                    AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.IN_MOBI_V3) {
                    };
                    // Sets the minimal-display flag that the base waits for, since
                    // waitForShowedMinimalTimeFromSupportNetwork returns true.
                    setShowedMinimalTimeFromSupportNetwork(true);

                    setImpressionsSentBySupportNetwork(true);
                    adEventHandler.onReceivedAd(adClientNativeAdView.getContext(), getNativeAd());
                }
            });

            getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are reported to InMobi with no extra parameters. The client's click
                    // event comes from onUserLeftApplication.
                    inMobiNative.reportAdClickAndOpenLandingPage(new HashMap<String, String>());
                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only the most recently rendered view is unbound, and only if it has not been collected.
        if (viewReference != null && viewReference.get() != null) {
            InMobiNative.unbind(viewReference.get());
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }

}
