/*
 * Adapts the Facebook Audience Network SDK for banners, interstitials and native ads, all bound to
 * one placement id read from the network's JSON data. Banner requests translate the SDK's ad type
 * into a Facebook AdSize and return null for sizes that have no mapping. Interstitial requests
 * build and load the Facebook object, then return a wrapper whose showAd and destroy act on it. In
 * test mode, each request registers the fixed test device id with AdSettings before loading.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAdNetwork extends AdNetworkAdapter {

    private final String placementId;
    /**
     * Holds the single test device id added in the constructor; it is passed to AdSettings only in
     * test mode.
     */
    private Collection<String> testDevices = new ArrayList<String>();
    /**
     * Lookup from the SDK's ad type to Facebook's AdSize. It is filled on each banner request, and
     * only three banner sizes are mapped.
     */
    private Map<AdType, AdSize> mappings = new ConcurrentHashMap<AdType, AdSize>();

    public FacebookAdNetwork(AdNetwork adNetwork, JSONObject data) throws JSONException {
        super(adNetwork);
        placementId = getAdNetworkParameter(data,AdParameter.PLACEMENT_ID);
        testDevices.add("5e10134ce279f6a3a456d6ebbd3ecfe1");
    }

    @Override
    public ProvidedView getProvidedView(final Context context, final AdType adType, final AbstractAdClientView adClientView, final boolean allowSmartNetworkRotation) throws Exception {
        mappings.put(AdType.BANNER_320X50, AdSize.BANNER_HEIGHT_50);
        mappings.put(AdType.BANNER_300X250, AdSize.RECTANGLE_HEIGHT_250);
        mappings.put(AdType.BANNER_728X90, AdSize.BANNER_HEIGHT_90);
        // Test devices are registered only in test mode; interstitial and native requests register
        // the same id through the testDevices collection.
        if(AbstractAdClientView.isTestMode()) {
            AdSettings.addTestDevice("5e10134ce279f6a3a456d6ebbd3ecfe1");
        }
        // Any other type, for example BANNER_468X60, gives null here, and the method then returns
        // null instead of a view.
        final AdSize size = mappings.get(adType);
        if (size == null) {
            AdClientLog.e("AdClientSDK","Facebook doesn't support specified format" , null);
            return null;
        }
        final AdView adView = new AdView(context, placementId, size);
        // Load results go to FacebookBannerListener, which reports them to the client view.
        adView.setAdListener(new FacebookBannerListener(adClientView));
        adView.loadAd();
        return new ProvidedView(adView) {
            @Override
            public void destroy() {
                if (adView != null) {
                    // Releases the Facebook view before the base wrapper's own cleanup runs.
                    adView.destroy();
                }
                super.destroy();
            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, final AbstractAdClientView adClientView) throws Exception {

        if(AbstractAdClientView.isTestMode()) {
            AdSettings.addTestDevices(testDevices);
        }
        final InterstitialAd interstitial = new InterstitialAd(context, placementId);
        final FacebookInterstitialListener listener = new FacebookInterstitialListener(adClientView);
        interstitial.setAdListener(listener);
        interstitial.loadAd();
        
        // The ad is only loaded at this point; it appears when the caller later invokes showAd.
        return new ProvidedInterstitial(interstitial) {
            @Override
            public void showAd() {
                if(interstitial!=null){
                    interstitial.show();
                }
                else{
                    // The failure is reported through the same listener that receives the load
                    // callbacks.
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }

            @Override
            public void destroy() {
                if (interstitial != null) {
                    // Frees the Facebook interstitial before the base cleanup.
                    interstitial.destroy();
                }
                super.destroy();
            }
        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        if(AbstractAdClientView.isTestMode()){
            AdSettings.addTestDevices(testDevices);
        }
        // Native loading is delegated to FacebookNativeAd with the same placement id.
        return new FacebookNativeAd(context, nativeAd, placementId);
    }
}
