/*
 * Serves Appnext interstitials, rewarded videos and native ads; banner requests throw
 * UnsupportedOperationException. The constructor picks between a static interstitial and a
 * full-screen video from configuration. Each interstitial or rewarded request initialises Appnext
 * and creates the ad with the placement id. It passes in targeting categories from getCategories,
 * wires one listener to all the ad's callbacks and starts loading. It then returns a wrapper whose
 * showAd and destroy act on that ad.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppnextAdapter extends AdNetworkAdapter {
    private String placementId;
    /**
     * Interstitial format, chosen once per adapter from configuration.
     */
    public enum InterstitialKind {
        VIDEO,
        INTERSTITIAL
    }

    private final InterstitialKind interstitialType;

    public AppnextAdapter(final AdNetwork adNetwork, final JSONObject jsonObject) throws JSONException {
        super(adNetwork);
        placementId = getAdNetworkParameter(jsonObject, AdParameter.PLACEMENT_ID);
        // Uppercasing in Locale.ENGLISH lets "video" match VIDEO under any device locale, where a
        // Turkish locale would otherwise give "VİDEO". A missing, misspelled or other value
        // selects INTERSTITIAL.
        String typeName = jsonObject.optString(AdParameter.APPNEXT_INTERSTITIAL_TYPE.getValue(),
                InterstitialKind.INTERSTITIAL.name()).toUpperCase(Locale.ENGLISH);
        interstitialType = typeName.equals(InterstitialKind.VIDEO.name()) ? InterstitialKind.VIDEO :
                InterstitialKind.INTERSTITIAL;
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType,
                                        AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context,
                                                       final AbstractAdClientView adClientView) throws Exception {
        Appnext.init(context);
        final AppNextListener appNextListener = new AppNextListener(adClientView);
        // Both branches follow the same sequence and differ only in the Appnext class used;
        // interstitialType is only ever VIDEO or INTERSTITIAL, so the default branch is not
        // reached.
        switch (interstitialType) {
            case INTERSTITIAL:
                final Interstitial interstitial = new Interstitial(context, placementId);
                interstitial.setCategories(getCategories(adClientView.getParamParser().getTargetingParams()));
                interstitial.setOnAdLoadedCallback(appNextListener);
                interstitial.setOnAdClickedCallback(appNextListener);
                interstitial.setOnAdErrorCallback(appNextListener);
                interstitial.setOnAdClosedCallback(appNextListener);
                interstitial.setOnAdOpenedCallback(appNextListener);
                // Loading starts at request time so the ad can be ready when showAd is called;
                // load and error outcomes arrive through appNextListener.
                interstitial.loadAd();
                return new ProvidedInterstitial(appNextListener) {
                    @Override
                    public void showAd() {
                        if (interstitial != null) {
                            interstitial.showAd();
                        } else {
                            appNextListener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                        }
                    }

                    @Override
                    public void destroy() {
                        interstitial.destroy();
                    }
                };
            case VIDEO:
                final FullScreenVideo fullScreenVideo = new FullScreenVideo(context, placementId);
                fullScreenVideo.setCategories(getCategories(adClientView.getParamParser().getTargetingParams()));
                fullScreenVideo.setOnAdLoadedCallback(appNextListener);
                fullScreenVideo.setOnAdClickedCallback(appNextListener);
                fullScreenVideo.setOnAdErrorCallback(appNextListener);
                fullScreenVideo.setOnAdClosedCallback(appNextListener);
                fullScreenVideo.setOnAdOpenedCallback(appNextListener);
                fullScreenVideo.loadAd();
                return new ProvidedInterstitial(appNextListener) {
                    @Override
                    public void showAd() {
                        if (fullScreenVideo != null) {
                            fullScreenVideo.showAd();
                        } else {
                            appNextListener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                        }
                    }

                    @Override
                    public void destroy() {
                        fullScreenVideo.destroy();
                    }
                };
            default:
                return null;
        }
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {
        Appnext.init(context);

        // This listener also receives the video-ended callback, which the interstitial paths do
        // not register.
        final AppNextVideoListener listener = new AppNextVideoListener(adClientView);

        final RewardedVideo rewardedVideo = new RewardedVideo(context, placementId);
        rewardedVideo.setCategories(getCategories(adClientView.getParamParser().getTargetingParams()));
        rewardedVideo.setOnAdLoadedCallback(listener);
        rewardedVideo.setOnAdErrorCallback(listener);
        rewardedVideo.setOnAdClickedCallback(listener);
        rewardedVideo.setOnAdOpenedCallback(listener);
        rewardedVideo.setOnAdClosedCallback(listener);
        rewardedVideo.setOnVideoEndedCallback(listener);
        rewardedVideo.loadAd();

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
                // Shows only an ad that has finished loading; calling showAd earlier reports a
                // failure instead of waiting.
                if (rewardedVideo != null && rewardedVideo.isAdLoaded()) {
                    rewardedVideo.showAd();
                } else {
                    listener.onFailedToReceiveAd(adClientView, "RewardedVideoAd == null");
                }
            }

            @Override
            public void destroy() {
                rewardedVideo.destroy();
            }
        };
    }

    /**
     * URL-encodes each targeting category as UTF-8 and joins the distinct results with commas. For
     * example, "news & media" and "games" give "news+%26+media,games", though HashSet order means
     * the two may appear either way round. Null targeting params or a null category list give an
     * empty string.
     */
    private String getCategories(TargetingParams targetingParams) {
        if (targetingParams != null && targetingParams.getCategories() != null) {
            Set<String> categories = new HashSet<String>();
            for (String s : targetingParams.getCategories()) {
                // If encoding throws, that category is logged and skipped while the loop continues
                // with the rest.
                try {
                    categories.add(URLEncoder.encode(s, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    AdClientLog.d("AdClientSDK", e.getMessage(), e);
                }
            }
            return TextUtils.join(",", categories);
        } else {
            return "";
        }
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull final Context context, @NonNull final AdClientNativeAd provider) throws Exception {
        // Native ads use a separate adapter that is given the same placement id.
        return new AppnextNativeAdAdapter(context, provider, placementId);
    }
}
