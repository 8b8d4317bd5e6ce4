/*
 * Adapts the In Loco Media SDK for banners, interstitials and native ads. Every banner or
 * interstitial request first initialises the SDK with the application id as its ads key. It then
 * builds an AdRequest carrying the ad unit id and the client's targeting data, and hands load
 * results to network-specific listeners. Banner sizes are translated through a static table from
 * the SDK's ad types to In Loco display types. AdRequestTargeting copies targeting onto a request
 * and leaves the request unchanged when no targeting is set. Native ads are delegated to
 * InLocoMediaNativeAd with both ids.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.AdView;
import com.inlocomedia.android.ads.InLocoMedia;
import com.inlocomedia.android.ads.InLocoMediaOptions;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;
import com.inlocomedia.android.ads.profile.UserProfile;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for the In Loco Media ad network.
 */
public class InLocoMediaAdapter extends AdNetworkAdapter {
    /**
     * Shared by all instances and filled once in the static block. A type without an entry, such
     * as BANNER_120X600, resolves to null when looked up.
     */
    private static final Map<AdType, com.inlocomedia.android.ads.AdType> mappings = new ConcurrentHashMap<AdType, com.inlocomedia.android.ads.AdType>();
    /**
     * Ad unit id sent with every AdRequest and given to native ads.
     */
    private String adUnitId;
    /**
     * Application id, used as the SDK's ads key and given to native ads.
     */
    private String appId;

    /**
     * Development device id, registered with the SDK only in test mode.
     */
    private String testDevice ="3EAB3AE2419CA1A0C837FCC24ECC9E8";

    static {
        mappings.put(AdType.BANNER_320X50, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_SMALL);
        mappings.put(AdType.BANNER_300X250, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_MEDIUM_RECTANGLE);
        mappings.put(AdType.BANNER_468X60, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_FULL_IAB);
        mappings.put(AdType.BANNER_728X90, com.inlocomedia.android.ads.AdType.DISPLAY_BANNER_TABLET);
    }

    public InLocoMediaAdapter(AdNetwork adNetwork, JSONObject data) throws JSONException {
        super(adNetwork);
        adUnitId = getAdNetworkParameter(data, AdParameter.AD_UNIT_ID);
        appId = getAdNetworkParameter(data, AdParameter.APPLICATION_ID);
    }

    @Override
    public ProvidedView getProvidedView(final Context context, final AdType adType, final AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        // Initialisation runs on every request, so the options reflect the test mode in effect at
        // that moment.
        initInLocoMedia(context);
        final AdView adView = new AdView(context);
        adView.setType(mappings.get(adType));
        AdRequest adRequest = initAdRequest(adClientView);
        adView.setAdListener(new InLocoMediaBannerListener(adClientView));
        adView.setLoadOnAttach(true);
        adView.loadAd(adRequest);
        return new ProvidedView(adView) {
            @Override
            public void destroy() {
                if (adView != null) {
                    adView.destroy();
                }
                super.destroy();
            }

            @Override
            public void pause() {
                if (adView != null) {
                    // Pausing needs an Activity context; any other Context throws
                    // ClassCastException here.
                    adView.pause(((Activity) context).isFinishing());
                }
                super.pause();
            }

            @Override
            public void resume() {
                // Resume runs the base step first and then the view's, the reverse of the order
                // used in pause and destroy.
                super.resume();
                if (adView != null) {
                    adView.resume();
                }

            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, final AbstractAdClientView adClientView) throws Exception {
        initInLocoMedia(context);
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setInterstitialAdListener(new InLocoMediaInterstitialListener(adClientView));
        // Sets the interstitial load timeout to 3, in whatever unit the SDK uses.
        interstitialAd.setRequestTimeout(3);
        interstitialAd.loadAd(initAdRequest(adClientView));
        return new ProvidedInterstitial(interstitialAd) {
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    // Because no listener instance is kept, the failure is reported through an
                    // anonymous listener tagged IN_LOCO_MEDIA.
                    new AbstractAdListener(AdNetwork.IN_LOCO_MEDIA) {
                    }.onFailedToReceiveAd(adClientView);
                }
            }
        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        return new InLocoMediaNativeAd(context, nativeAd, appId, adUnitId);
    }

    private void initInLocoMedia(Context context) {
        InLocoMediaOptions options = InLocoMediaOptions.getInstance(context);
        options.setAdsKey(appId);
        if (AbstractAdClientView.isTestMode()) {
            // Logging and development devices are switched on only in test mode; otherwise the
            // options carry just the ads key.
            options.setLogEnabled(true);
            options.setDevelopmentDevices(new String[]{
                    testDevice
            });
        }
        InLocoMedia.init(context, options);
    }

    private AdRequest initAdRequest(AbstractAdClientView adClientView) {
        AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(adUnitId);
        // Targeting may be null; in that case the request comes back carrying only the ad unit id.
        return AdRequestTargeting.addTargetingToAdRequest(adClientView.getParamParser().getTargetingParams(), adRequest);
    }

    public static class AdRequestTargeting {

        /**
         * Builds a UserProfile and request fields from the targeting, and returns the same
         * AdRequest it was given.
         */
        public static AdRequest addTargetingToAdRequest(TargetingParams targetingParams, AdRequest adRequest) {
            if (targetingParams != null) {
                UserProfile userProfile = new UserProfile();
                if (targetingParams.getGender() != null) {
                    // Any gender other than MALE maps to FEMALE.
                    userProfile.setGender(targetingParams.getGender() == Gender.MALE ? UserProfile.Gender.MALE : UserProfile.Gender.FEMALE);
                }
                // A birthday of 0 or less counts as unset and is skipped.
                if (targetingParams.getBirthday() > 0) {
                    userProfile.setBirthdate(targetingParams.getBirthdayDate());
                }
                // The age range is set whenever targeting exists, even when min and max are both
                // 0, unlike the guarded fields around it.
                userProfile.setAgeRange(targetingParams.getMinAge(), targetingParams.getMaxAge());
                adRequest.setUserProfile(userProfile);
                if (targetingParams.getLanguage() != null) {
                    // The language string becomes a Locale; for example, "pt" gives new
                    // Locale("pt").
                    adRequest.setLocale(new Locale(targetingParams.getLanguage()));
                }
                if (targetingParams.getKeywords() != null) {
                    adRequest.setKeywords(targetingParams.getKeywords());
                }
                if (targetingParams.getInterests() != null) {
                    adRequest.setTags(targetingParams.getInterests());
                }
                if (targetingParams.getSearchQueries() != null) {
                    // Search queries are joined with commas; for example, ["shoes","bags"] becomes
                    // "shoes,bags".
                    adRequest.setQuery(TextUtils.join(",", targetingParams.getSearchQueries()));
                }
                adRequest.setTaggedForChildren(targetingParams.isForChildren());
            }
            return adRequest;
        }

    }
}
