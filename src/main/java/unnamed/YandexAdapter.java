/*
 * Adapts the Yandex mobile ads SDK for banners, interstitials and native ads. Each banner or
 * interstitial request activates Yandex Metrica with the API key first. It then sets the block id
 * and the in-app link flag on the SDK object and loads it with a request built from targeting
 * parameters. Finally it wraps the object so the ad client's lifecycle calls reach it. Native ads
 * are handed to a separate adapter that is given the API key and block id.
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
import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdSize;
import com.yandex.mobile.ads.AdView;
import com.yandex.mobile.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YandexAdapter extends AdNetworkAdapter {
    private String apiKey;
    private String blockId;
    private boolean inApp;

    public YandexAdapter(AdNetwork adNetwork, JSONObject paramJson) throws JSONException {
        super(adNetwork);
        this.apiKey = getAdNetworkParameter(paramJson, AdParameter.API_KEY);
        this.blockId = getAdNetworkParameter(paramJson, AdParameter.BLOCK_ID);
        // IN_APP is optional and defaults to false, unlike the two keys above, which throw
        // JSONException when missing.
        inApp = paramJson.optBoolean(AdParameter.IN_APP.getValue(), false);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType currentAdType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        YandexMetrica.activate(context.getApplicationContext(), apiKey);

        // Only three banner formats map to a Yandex size. Any other type gets null from the map,
        // which is logged and returned as null instead of a view.
        Map<AdType, AdSize> adTypeMap = new HashMap<>();
        adTypeMap.put(AdType.BANNER_320X50, AdSize.BANNER_320x50);
        adTypeMap.put(AdType.BANNER_300X250, AdSize.BANNER_300x250);
        adTypeMap.put(AdType.BANNER_728X90, AdSize.BANNER_728x90);

        AdSize adSize = adTypeMap.get(currentAdType);
        if (null == adSize) {
            AdClientLog.e("AdClientSDK", "Network doesn't support specified format", null);
            return null;
        }

        AdView bannerView = new AdView(context);
        bannerView.setBlockId(blockId);
        bannerView.setAdSize(adSize);
        // The in-app flag is set on the view and is also given to the listener.
        bannerView.shouldOpenLinksInApp(inApp);
        bannerView.setAdEventListener(new YandexBannerListener(adClientView, inApp));

        AdRequest bannerRequest = buildRequest(adClientView.getParamParser().getTargetingParams());
        bannerView.loadAd(bannerRequest);
        return new ProvidedView(bannerView) {
        	@Override
        	public void resume() {
        		// Base lifecycle runs first on resume and pause but last on destroy, so the SDK
        		// view is destroyed before the base destroy runs.
        		super.resume();
        		// The view is cast back to AdView only when it is one; any other view is left to
        		// the base handling alone.
        		if (getView() != null && getView() instanceof AdView) {
        			((AdView)getView()).resume();
        		}
        	}
        	
        	@Override
        	public void pause() {
        		super.pause();
        		if (getView() != null && getView() instanceof AdView) {
        			((AdView)getView()).pause();
        		}
        	}
        	
        	@Override
        	public void destroy() {
        		if (getView() != null && getView() instanceof AdView) {
        			((AdView)getView()).destroy();
        		}
        		super.destroy();
        	}
		};

    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        YandexMetrica.activate(context.getApplicationContext(), apiKey);
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setBlockId(blockId);
        interstitialAd.shouldOpenLinksInApp(inApp);
        interstitialAd.setInterstitialEventListener(new YandexInterstitialListener(adClientView, inApp));
        interstitialAd.loadAd(buildRequest(adClientView.getParamParser().getTargetingParams()));

        // The wrapper destroys the interstitial before the base destroy, and showAd calls show
        // without checking here whether loading finished.
        return new ProvidedInterstitial(interstitialAd) {
        	@Override
        	public void destroy() {
        		if (interstitialAd != null) {
        			interstitialAd.destroy();
        		}
        		super.destroy();
        	}
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
            }
        };
    }
    
    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
    	return new YandexNativeAdAdapter(context, nativeAd, apiKey, blockId);
    }

    private AdRequest buildRequest(TargetingParams params) {
        AdRequest.Builder builder = new AdRequest.Builder();

        if (params != null) {
            // Location precedence is the explicit targeting location first, then the shared
            // LocationProvider's location, then none. The same provider fallback applies when
            // params is null.
            if (params.getLocation() != null) {
                builder.withLocation(params.getLocation());
            } else if (LocationProvider.getInstance().getLocation() != null) {
                builder.withLocation(LocationProvider.getInstance().getLocation());
            }

            if (params.getSearchQueries() != null) {
                // Search queries are joined with commas into one context query, so ["cars",
                // "bikes"] becomes "cars,bikes".
                String queries = TextUtils.join(",", params.getSearchQueries());
                builder.withContextQuery(queries);
            }

            if (params.getKeywords() != null) {
                // The keywords are copied into a new ArrayList that becomes the context tags.
                builder.withContextTags(new ArrayList<>(params.getKeywords()));
            }
        } else if (LocationProvider.getInstance().getLocation() != null) {
            builder.withLocation(LocationProvider.getInstance().getLocation());
        }

        return builder.build();
    }
}
