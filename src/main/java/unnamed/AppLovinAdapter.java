/*
 * Builds AppLovin banners, interstitials, rewarded ads and native ads from the configured SDK key.
 * Each request looks up the SDK instance for that key and stores it in a static field shared by
 * all adapters. It then attaches one listener object to every callback channel of the created ad,
 * so load, display, click and playback events reach adClientView. Only 320x50 banners are served;
 * other banner sizes yield null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinAdapter extends AdNetworkAdapter

{
    private String sdkKey;

    private static AppLovinSdk sdk;

    public AppLovinAdapter(AdNetwork adNetwork, JSONObject jsonObject) throws JSONException {
        super(adNetwork);
        sdkKey = getAdNetworkParameter(jsonObject, AdParameter.SDK_KEY);
    }

    public ProvidedView getProvidedView(Context context, AdType adType,
                                        AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {

         // Any banner size other than 320x50 is logged and answered with null rather than an
         // exception.
         if (adType != AdType.BANNER_320X50 ) {
            AdClientLog.e("AdClientSDK", "Applovin doesn't support specified format", null);
            return null;
        }

        sdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(context), context);

        final AppLovinAdView adView = new AppLovinAdView(sdk, AppLovinAdSize.BANNER, context);
        // The AdType's width and height are converted from dp to pixels, e.g. 320x50 on a
        // density-2 screen becomes 640x100.
        FrameLayout.LayoutParams adViewParams
                = new FrameLayout.LayoutParams(AppLovinSdkUtils.dpToPx(context, adType.getWidth()), AppLovinSdkUtils.dpToPx(context, adType.getHeight()));
        adView.setLayoutParams(adViewParams);

        AppLovinBannerListener listener = new AppLovinBannerListener(adClientView);
        adView.setAdLoadListener(listener);
        adView.setAdDisplayListener(listener);
        adView.setAdClickListener(listener);
        // Loading starts here, before the wrapper is returned; the listener reports the outcome.
        adView.loadNextAd();

        // The wrapper forwards pause, resume and destroy to the AppLovin view.
        return new ProvidedView(adView) {
            @Override
            public void pause() {
                if (adView != null) {
                    adView.pause();
                }
            }

            @Override
            public void resume() {
                if (adView != null) {
                    adView.resume();
                }
            }

            @Override
            public void destroy() {
                if (adView != null) {
                    adView.destroy();
                }
            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context,
                                                       final AbstractAdClientView adClientView) throws Exception {

        sdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(context), context);

        final AppLovinRewardedListener listener = new AppLovinRewardedListener(adClientView);
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(sdk, context);
        interstitialAd.setAdLoadListener(listener);
        interstitialAd.setAdDisplayListener(listener);
        interstitialAd.setAdClickListener(listener);
        interstitialAd.setAdVideoPlaybackListener(listener);

        // Readiness is checked at request time with no explicit load call, so the caller learns at
        // once whether the ad counts as loaded or failed.
        if (interstitialAd.isAdReadyToDisplay()) {
            listener.onLoadedAd(adClientView, true);
        } else if (interstitialAd.isAdReadyToDisplay()) {
            listener.onLoadedAd(adClientView, true);
        } else {
            listener.onFailedToReceiveAd(adClientView);
        }

        return new ProvidedInterstitial(interstitialAd) {
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context,
                                                final AbstractAdClientView adClientView) throws Exception {
        sdk = AppLovinSdk.getInstance(sdkKey, AppLovinSdkUtils.retrieveUserSettings(context), context);

        final AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(sdk);
        final AppLovinRewardedListener listener = new AppLovinRewardedListener(adClientView);

        // Preloading reports through the same listener that later receives the show callbacks.
        incentivizedInterstitial.preload(listener);

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
                // Shows only when a preloaded ad is ready; otherwise a failure goes to
                // adClientView.
                if (incentivizedInterstitial != null && incentivizedInterstitial.isAdReadyToDisplay()) {
                    // The one listener fills all four callback roles that show accepts.
                    incentivizedInterstitial.show(context, listener, listener, listener, listener);
                } else {
                    listener.onFailedToReceiveAd(adClientView, "AppLovinIncentivizedInterstitial == null");
                }
            }
        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull final Context context, @NonNull final AdClientNativeAd provider) throws Exception {
        // Native ads are handled by a separate adapter that is given the same SDK key.
        return new AppLovinNativeAdAdapter(context, provider, sdkKey);
    }

}
