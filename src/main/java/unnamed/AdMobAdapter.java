/*
 * Adapts AdMob banners, interstitials, rewarded videos and native ads to the AdNetworkAdapter
 * contract. The constructor requires the ad unit id and treats the application id as optional; a
 * non-empty application id triggers MobileAds.initialize before each banner, interstitial or
 * rewarded request. Banners reuse an AdView kept in the client view's pool when its unit id and ad
 * type still match. Banner and interstitial requests carry targeting through AdMobRequestBuilder.
 * Native ads are handed off whole to AdMobNativeAdWrapper.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobAdapter extends AdNetworkAdapter {

    /**
     * Only these four banner types are supported; any other AdType makes getProvidedView log an
     * error and return null.
     */
    private static final Map<AdType, AdSize> mappings = new ConcurrentHashMap<>();

    static {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER);
        mappings.put(AdType.BANNER_300X250, AdSize.MEDIUM_RECTANGLE);
        mappings.put(AdType.BANNER_468X60, AdSize.FULL_BANNER);
        mappings.put(AdType.BANNER_728X90, AdSize.LEADERBOARD);
    }

    private String applicationId;
    private String adUnitId;

    /**
     * Instantiates a new AdMob adapter.
     *
     * @param adNetwork the ad network
     * @param jObj      the network parameters
     * @throws JSONException
     */
    public AdMobAdapter(AdNetwork adNetwork, JSONObject jObj) throws JSONException {
        super(adNetwork);
        // When reading the application id fails, the failure is logged and applicationId stays
        // null, so later initialize calls are skipped. A failure reading the ad unit id is not
        // caught and propagates from the constructor.
        try {
            applicationId = getAdNetworkParameter(jObj, AdParameter.APPLICATION_ID);
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", "[AdMob] error of retrieving applicationId");
        }
        adUnitId = getAdNetworkParameter(jObj, AdParameter.PUBLISHER_ID);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView,
                                        boolean allowSmartNetworkRotation) {
        // For example, an AdType with no entry here yields a null size, and the method returns
        // null without touching the SDK.
        AdSize size = mappings.get(adType);
        if (size == null) {
            AdClientLog.e("AdClientSDK", "AdMob doesn't support specified format", null);
            return null;
        }

        if (!TextUtils.isEmpty(applicationId)) {
            MobileAds.initialize(context, applicationId);
        }

        // A pooled wrapper is reused only when both its unit id and ad type match. Otherwise a new
        // AdView with its own banner listener is built and replaces the pooled entry, for example
        // when switching from BANNER_320X50 to BANNER_300X250.
        AdMobViewWrapper adMobViewWrapper = adClientView.getViewWrapperFromPool(AdMobViewWrapper.class);
        if (adMobViewWrapper == null || !adMobViewWrapper.adUnitId.equals(adUnitId) || adMobViewWrapper.adType != adType) {
            AdView adView = new AdView(context);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(size);
            adView.setAdListener(new AdMobBannerListener(adClientView));
            adClientView.putViewWrapperToPool(AdMobViewWrapper.class,
                    adMobViewWrapper = new AdMobViewWrapper(adView, adUnitId, adType));
        }
        // Every call starts a fresh load with the current targeting, even on a reused view.
        adMobViewWrapper.getView().loadAd(initAdRequestBuilder(adClientView).build());
        return adMobViewWrapper;
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) {
        if (!TextUtils.isEmpty(applicationId)) {
            MobileAds.initialize(context, applicationId);
        }

        // A new InterstitialAd is built per call; loading starts immediately, and the listener
        // also holds the interstitial.
        final InterstitialAd interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);
        final AdMobInterstitialListener clientAdMobInterstitialListener =
                new AdMobInterstitialListener(adClientView, interstitial);
        interstitial.setAdListener(clientAdMobInterstitialListener);
        interstitial.loadAd(initAdRequestBuilder(adClientView).build());
        return new ProvidedInterstitial(interstitial) {
            @Override
            public void showAd() {
                // Showing before the load finishes reports a failure through the listener instead
                // of doing nothing.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    clientAdMobInterstitialListener.onAdFailed();
                }
            }
        };
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {
        if (!TextUtils.isEmpty(applicationId)) {
            MobileAds.initialize(context, applicationId);
        }
        // Get the rewarded video ad instance.
        final RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        final AdMobRewardedListener adMobRewardedListener =
                new AdMobRewardedListener(adClientView);
        rewardedVideoAd.setRewardedVideoAdListener(adMobRewardedListener);
        // Load the rewarded video ad.
        rewardedVideoAd.loadAd(adUnitId, new AdRequest.Builder().build());
        return new ProvidedRewarded(adMobRewardedListener) {
            @Override
            public void showAd() {
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    // A show before loading completes is reported as a failed receive for this
                    // client view.
                    adMobRewardedListener.onFailedToReceiveAd(adClientView, "RewardedVideoAd == null");
                }
            }

            @Override
            public void resume() {
                // resume, pause and destroy use the context captured when the rewarded ad was
                // requested.
                rewardedVideoAd.resume(context);
            }

            @Override
            public void pause() {
                rewardedVideoAd.pause(context);
            }

            @Override
            public void destroy() {
                rewardedVideoAd.destroy(context);
            }

        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd adClientNativeAd) throws Exception {
        return new AdMobNativeAdWrapper(context, adClientNativeAd, applicationId, adUnitId);
    }

    /**
     * Each request gets a new builder, so targeting from an earlier request never carries over.
     */
    private AdRequest.Builder initAdRequestBuilder(final AbstractAdClientView adClientView) {
        return AdMobRequestBuilder.appendTargetParamsToRequestBuilder(adClientView
                .getParamParser()
                .getTargetingParams(), new AdRequest.Builder());
    }

    public static class AdMobRequestBuilder {
        /**
         * Fills the builder from targeting and returns the same builder. Location comes from the
         * params, or else from LocationProvider; with null params, only that fallback location can
         * be set. Gender maps MALE to 1 and any other non-null value to 2.
         */
        public static AdRequest.Builder appendTargetParamsToRequestBuilder(TargetingParams targetingParams, AdRequest.Builder builder) {
            if (targetingParams != null) {
                if (targetingParams.getLocation() != null) {
                    builder.setLocation(targetingParams.getLocation());
                } else if (LocationProvider.getInstance().getLocation() != null) {
                    builder.setLocation(LocationProvider.getInstance().getLocation());
                }
                if (targetingParams.getBirthdayDate() != null) {
                    builder.setBirthday(targetingParams.getBirthdayDate());
                }
                if (targetingParams.getGender() != null) {
                    builder.setGender(targetingParams.getGender() == Gender.MALE ? 1 : 2);
                }
                // Both flags are written whenever params exist, so false values are sent
                // explicitly rather than left unset.
                builder.setIsDesignedForFamilies(targetingParams.isForFamily());
                builder.tagForChildDirectedTreatment(targetingParams.isForChildren());

                if (targetingParams.getKeywords() != null)
                    for (String key : targetingParams.getKeywords()) {
                        builder.addKeyword(key);
                    }
            } else if (LocationProvider.getInstance().getLocation() != null) {
                builder.setLocation(LocationProvider.getInstance().getLocation());
            }
            return builder;
        }

    }

    /**
     * Keeps the unit id and ad type used to build the AdView so getProvidedView can decide whether
     * the pooled view is reusable; the lifecycle calls go to the AdView.
     */
    static class AdMobViewWrapper extends ProvidedView {

        private final String adUnitId;
        private final AdType adType;

        public AdMobViewWrapper(AdView view, String adUnitId, AdType adType) {
            super(view);
            this.adUnitId = adUnitId;
            this.adType = adType;
        }

        @Override
        public AdView getView() {
            // The constructor accepts only an AdView, and this narrowing lets pause, resume and
            // destroy reach AdView's own methods.
            return (AdView) super.getView();
        }

        @Override
        public void pause() {
            getView().pause();
        }

        @Override
        public void resume() {
            getView().resume();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
