/*
 * Adapts the StartApp SDK to the ad client's adapter interface for banners, full-page
 * interstitials and native ads. The constructor reads the application id and the ad-return flag
 * from the network parameters. Each banner or interstitial request then initializes the SDK with
 * those values plus age and gender targeting, disables the splash ad, and wraps the SDK object in
 * a ProvidedView or ProvidedInterstitial. Both paths cast the context to Activity, so they need an
 * Activity context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class StartAppAdapter extends AdNetworkAdapter {
    private String applicationId;
    /**
     * Passed as the last argument to StartAppSDK.init and to the native adapter; it is false when
     * the parameter is missing.
     */
    private boolean adReturn;

    public StartAppAdapter(AdNetwork adNetwork, JSONObject paramJson) throws JSONException {
        super(adNetwork);
        applicationId = getAdNetworkParameter(paramJson, AdParameter.APPLICATION_ID);
        try {
            // A missing AD_RETURN is logged and treated as false, while a missing APPLICATION_ID
            // on the line above propagates and fails construction. Boolean.parseBoolean yields
            // true only for "true", ignoring case.
            adReturn = Boolean.parseBoolean(getAdNetworkParameter(paramJson, AdParameter.AD_RETURN));
        } catch (JSONException je) {
            AdClientLog.e("AdClientSDK", "Can't find parameter " + AdParameter.AD_RETURN, je);
            adReturn = false;
        }

    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType currentAdType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        // The 120x600 and 300x250 sizes are rejected before the SDK is touched, and null is
        // returned instead of a view.
        if (AdType.BANNER_120X600 == currentAdType || AdType.BANNER_300X250 == currentAdType) { // currently not supported
            AdClientLog.e("AdClientSDK", "StartApp doesn't support specified format", null);
            return null;
        }

        final StartAppAd startAppAd = new StartAppAd(context);

        StartAppSDK.init((Activity) context, applicationId, getSdkAdPreferences(adClientView.getParamParser().getTargetingParams()), adReturn);
        StartAppAd.disableSplash();

        Banner banner = new Banner(context, new StartAppBannerAdListener(adClientView));
        // The banner's layout size is the ad type's width and height in dp, converted to pixels
        // for the current screen.
        banner.setLayoutParams(new ViewGroup.LayoutParams(dpToPx(currentAdType.getWidth(), context), dpToPx(currentAdType.getHeight(), context)));
        // The wrapper's pause and resume forward to the StartAppAd created above, not to the
        // banner.
        return new ProvidedView(banner){
        	@Override
        	public void pause() {
        		startAppAd.onPause();
        	}
        	
        	@Override
        	public void resume() {
        		startAppAd.onResume();
        	}
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        StartAppSDK.init((Activity) context, applicationId, getSdkAdPreferences(adClientView.getParamParser().getTargetingParams()), adReturn);
        StartAppAd.disableSplash();

        final StartAppAd startAppAd = new StartAppAd(context);         
        StartAppInterstitialAdListener listener = new StartAppInterstitialAdListener(adClientView);
        startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, listener);        
        // showAd turns off StartApp's automatic interstitials, then shows the loaded full-page ad,
        // reporting through the same listener used for loading.
        return new ProvidedInterstitial(listener) {
            @Override
            public void showAd() {
                if (startAppAd != null) {
                    StartAppAd.disableAutoInterstitial();
                    startAppAd.showAd(listener);                    
                } else {
                    listener.onFailedToReceiveAd(adClientView, "Error displaying interstitial ad");
                }
            }
        };
    }
    
    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
    	return new StartAppNativeAdapter(context, nativeAd, applicationId, adReturn);
    }

    private SDKAdPreferences getSdkAdPreferences(TargetingParams params) {
        SDKAdPreferences sdkAdPreferences = new SDKAdPreferences();
        // With null targeting the preferences are returned empty. When targeting exists, the age
        // is passed through as given.
        if (params != null) {
            sdkAdPreferences.setAge(params.getAge());
            if (params.getGender() != null) {
                // Any non-null gender other than MALE maps to FEMALE.
                sdkAdPreferences.setGender(params.getGender() == Gender.MALE ? SDKAdPreferences.Gender.MALE : SDKAdPreferences.Gender.FEMALE);
            }
        }
        return sdkAdPreferences;
    }
    
    private int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 90 dp at density 1.75 gives
        // 157.5 + 0.5 = 158, where plain truncation would give 157.
        return (int) ((dp * density) + 0.5f);
    }
}
