/*
 * Adapts the Inneractive SDK for banners and interstitials, both keyed by the application id from
 * the network's JSON data. Each request initialises InneractiveAdManager, turns targeting into an
 * InneractiveUserConfig and a comma-joined keyword string, attaches a listener and loads. The
 * returned wrappers destroy both the ad view and the shared manager. Banners use the Rectangle
 * type for 300x250 and the plain Banner type for every other size except 120x600, which is
 * refused.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inneractive.api.ads.sdk.InneractiveAdManager;
import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveInterstitialView;
import com.inneractive.api.ads.sdk.InneractiveUserConfig;
import com.inneractive.api.ads.sdk.InneractiveVideoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class InneractiveAdNetwork extends AdNetworkAdapter {
    private final String applicationId;

    public InneractiveAdNetwork(AdNetwork adNetwork, JSONObject data) throws JSONException {
        super(adNetwork);
        applicationId = getAdNetworkParameter(data, AdParameter.APPLICATION_ID);
    }

    @Override
    public ProvidedView getProvidedView(final Context context, final AdType adType, final AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        // 120x600 is the only type refused; the method logs it and returns null.
        if (adType == AdType.BANNER_120X600) {
            AdClientLog.e("AdClientSDK", "InnerActive doesn't support specified format", null);
            return null;
        }
        // Visibility is captured before the view is forced visible, and that original value is
        // handed to the banner listener.
        boolean isVisible = adClientView.isVisible();
        adClientView.setVisibility(View.VISIBLE);
        InneractiveAdManager.initialize(context);
        InneractiveAdView.AdType inneractiveAdType = InneractiveAdView.AdType.Banner;
        if (adType == AdType.BANNER_300X250) {
            inneractiveAdType = InneractiveAdView.AdType.Rectangle;
        }
        final InneractiveAdView inneractiveAdView = new InneractiveAdView(context, applicationId, inneractiveAdType);
        inneractiveAdView.setUserParams(createUserConfig(adClientView.getParamParser().getTargetingParams()));
        String keywords = getKeywords(adClientView.getParamParser().getTargetingParams());
        // An empty string means there are no keywords, so none are set.
        if (!keywords.isEmpty()) {
            inneractiveAdView.setKeywords(keywords);
        }
        inneractiveAdView.setRefreshInterval(0);
        inneractiveAdView.setBannerAdListener(new InneractiveBannerListener(adClientView, isVisible));
        inneractiveAdView.loadAd();
        return new ProvidedView(inneractiveAdView) {
            @Override
            public void destroy() {
                if (inneractiveAdView != null) {
                    inneractiveAdView.destroy();
                }
                // This also tears down the shared manager, so the next request must initialise it
                // again, which both getters do.
                InneractiveAdManager.destroy();
            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, final AbstractAdClientView adClientView) throws Exception {
        InneractiveAdManager.initialize(context);
        InneractiveVideoConfig videoConfig = new InneractiveVideoConfig();
        // Caps the Wi-Fi video bitrate at 4096 through global video params applied before the view
        // is created.
        videoConfig.setMaxWifiBitrate(4096);
        InneractiveAdManager.setVideoParams(videoConfig);
        final InneractiveInterstitialView view = new InneractiveInterstitialView(context, applicationId);
        view.setUserParams(createUserConfig(adClientView.getParamParser().getTargetingParams()));
        String keywords = getKeywords(adClientView.getParamParser().getTargetingParams());
        if (!keywords.isEmpty()) {
            view.setKeywords(keywords);
        }
        final InneractiveInterstitialListener listener = new InneractiveInterstitialListener(adClientView);
        view.setInterstitialAdListener(listener);
        view.loadAd();
        return new ProvidedInterstitial(view) {
            @Override
            public void destroy() {
                if (view != null) {
                    view.destroy();
                }
                InneractiveAdManager.destroy();
            }

            @Override
            public void showAd() {
                if (view != null) {
                    // Shows only a fully loaded ad; otherwise the failure goes to the listener
                    // with the same message used when the view is missing.
                    if (view.isReady()) {
                        view.showAd();
                    } else {
                        listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                    }
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }

            }
        };
    }

    /**
     * Sets age only when it is positive and gender only when it is present; null targeting yields
     * an empty config.
     */
    private InneractiveUserConfig createUserConfig(TargetingParams params) {
        InneractiveUserConfig config = new InneractiveUserConfig();
        if (params != null) {
            if (params.getAge() > 0) {
                config.setAge(params.getAge());
            }
            if (params.getGender() != null) {
                // Any gender other than MALE maps to FEMALE.
                config.setGender(params.getGender() == Gender.MALE ? InneractiveUserConfig.Gender.MALE : InneractiveUserConfig.Gender.FEMALE);
            }
        }
        return config;
    }

    private String getKeywords(TargetingParams params) {
        // For example, keywords ["news","sport"] become "news,sport"; null targeting or null
        // keywords give "".
        return params != null && params.getKeywords() != null ? TextUtils.join(",", params.getKeywords()) : "";
    }
}
