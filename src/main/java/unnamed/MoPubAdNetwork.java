/*
 * Adapts the MoPub SDK for banners, interstitials, native and rewarded video ads, all keyed by one
 * ad unit id from the network's JSON data. Banners and interstitials take test mode from the
 * client, and appendAgeAndGender encodes targeting as MoPub keywords for them; banners also
 * receive a location. Rewarded video goes through MoPub's static rewarded API. Initialisation and
 * lifecycle forwarding use the Activity passed in, and availability is checked by ad unit id only
 * when the ad is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.common.MediationSettings;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;

import org.json.JSONException;
import org.json.JSONObject;

public class MoPubAdNetwork extends AdNetworkAdapter {

    private String adUnitId;

    public MoPubAdNetwork(AdNetwork adNetwork, JSONObject data) throws JSONException {
        super(adNetwork);
        adUnitId = getAdNetworkParameter(data, AdParameter.AD_UNIT_ID);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {

        MoPubView moPubView = new MoPubView(context);
        // Automatic refresh is off, so each call loads one banner.
        moPubView.setAutorefreshEnabled(false);
        moPubView.setAdUnitId(adUnitId);
        moPubView.setTesting(AbstractAdClientView.isTestMode());
        moPubView.setBannerAdListener(new MoPubBannerListener(adClientView));
        TargetingParams targetingParams = adClientView.getParamParser().getTargetingParams();

        if (targetingParams != null) {
            if (targetingParams.getLocation() != null) {
                moPubView.setLocation(targetingParams.getLocation());
            }
            // Produces keywords such as "m_age:30,m_gender:f"; the string is empty when neither
            // age nor gender is set, and then nothing is sent.
            String keywords = appendAgeAndGender(targetingParams).toString();
            if (keywords.length() > 0) {
                moPubView.setKeywords(keywords);
            }
        }

        moPubView.loadAd();
        // The wrapper exposes the ad unit id and the test flag as public fields next to the view.
        return new MoPubBannerAd(moPubView, adUnitId, AbstractAdClientView.isTestMode());
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        new AbstractAdListener(AdNetwork.MO_PUB) {
        };
        // MoPub interstitials here need an Activity; a non-Activity context throws
        // ClassCastException.
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial((Activity) context, adUnitId);
        moPubInterstitial.setTesting(AbstractAdClientView.isTestMode());
        TargetingParams targetingParams = adClientView.getParamParser().getTargetingParams();

        if (targetingParams != null) {
            String keywords = appendAgeAndGender(targetingParams).toString();
            if (keywords.length() > 0) {
                moPubInterstitial.setKeywords(keywords);
            }
        }

        // Load and display events go to MoPubInterstitialAdapter for this client view.
        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitialAdapter(adClientView));
        moPubInterstitial.load();
        return new ProvidedInterstitial(moPubInterstitial) {


            @Override
            public void destroy() {
                moPubInterstitial.destroy();
            }

            @Override
            public void showAd() {
                moPubInterstitial.show();
            }
        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        return new MoPubNativeAd(context, nativeAd, adUnitId);
    }

    /**
     * Age and gender become comma-separated keywords: age 30 with FEMALE gives
     * "m_age:30,m_gender:f", and gender MALE alone gives "m_gender:m" with no leading comma.
     */
    private StringBuilder appendAgeAndGender(TargetingParams targetingParams) {
        StringBuilder keywords = new StringBuilder();
        if (targetingParams.getAge() > 0) {
            keywords.append("m_age:");
            keywords.append(targetingParams.getAge());
        }
        if (targetingParams.getGender() != null) {
            if (keywords.length() > 0) {
                keywords.append(",");
            }
            keywords.append("m_gender:");
            keywords.append(targetingParams.getGender() == Gender.MALE ? "m" : "f");
        }
        return keywords;
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {
        // Rewarded video needs an Activity; the same context is cast again in resume, pause and
        // destroy.
        Activity activity = (Activity) context;
        MoPubRewardedVideos.initializeRewardedVideo(activity, new MediationSettings[0]);
        // Marks the activity's start for MoPub; the wrapper's resume, pause and destroy forward
        // the matching lifecycle calls.
        MoPub.onCreate(activity);
        final MoPubRewardedVideoAdapter listener = new MoPubRewardedVideoAdapter(adClientView);
        // The listener is set globally, so it receives MoPub rewarded events, not only those for
        // this ad unit.
        MoPub.setRewardedVideoListener(listener);
        MoPubRewardedVideos.loadRewardedVideo(adUnitId, new MediationSettings[0]);
        return new ProvidedRewarded(listener) {

            @Override
            public void showAd() {

                AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: showAd : hasRewardedVideo = " + MoPubRewardedVideos.hasRewardedVideo(MoPubAdNetwork.this.adUnitId));
                // Shows the video only when one is loaded for this ad unit; otherwise the failure
                // is reported through the listener.
                if (MoPubRewardedVideos.hasRewardedVideo(MoPubAdNetwork.this.adUnitId)) {
                    MoPubRewardedVideos.showRewardedVideo(MoPubAdNetwork.this.adUnitId);
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Mopub has not RewardedVideo == null");
                }
            }

            @Override
            public void resume() {
                MoPub.onResume((Activity) context);
            }

            @Override
            public void pause() {
                MoPub.onPause((Activity) context);
            }

            @Override
            public void destroy() {
                MoPub.onDestroy((Activity) context);
            }

        };
    }

    /**
     * Banner wrapper that narrows getView to MoPubView; its destroy frees the view without calling
     * the base destroy.
     */
    static class MoPubBannerAd extends ProvidedView {
        public final String adUnitId;
        public final boolean testing;

        MoPubBannerAd(MoPubView banner, String adUnitId, boolean testing) {
            super(banner);
            this.adUnitId = adUnitId;
            this.testing = testing;
        }

        @Override
        public MoPubView getView() {
            // The cast holds because the constructor accepts only a MoPubView.
            return (MoPubView) super.getView();
        }

        @Override
        public void destroy() {
            getView().destroy();
        }
    }
}
