/*
 * Adapts the AppTracker SDK to the shared ad-network adapter contract, using an API key read from
 * the network's JSON data. An interstitial request starts an AppTracker session, pushes age and
 * gender targeting into the SDK's static settings and pre-caches the "inapp" module. The returned
 * wrapper's showAd then loads that same module. Native requests pass the key to
 * AppTrackerNativeAd, and banner requests are not offered. Because AppTracker is driven through
 * static calls, each interstitial request changes process-wide SDK state.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.apptracker.android.track.AppTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTrackerAdNetwork extends AdNetworkAdapter {

    /**
     * API key read once in the constructor and passed both to every session start and to native
     * ads.
     */
    private String apiKey;

    public AppTrackerAdNetwork(AdNetwork adNetwork, JSONObject data) throws JSONException {
        super(adNetwork);
        apiKey = getAdNetworkParameter(data, AdParameter.API_KEY);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        // Banners are not available from this network, so any call here fails.
        throw new UnsupportedOperationException();
    }


    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context, AbstractAdClientView adClientView) throws Exception {
        // The listener is registered with AppTracker globally, so it receives callbacks both for
        // the caching done below and for the later showAd.
        final LeadboltInterstitialListener listener = new LeadboltInterstitialListener(adClientView);
        AppTracker.setCrashHandlerStatus(false);
        AppTracker.setModuleListener(listener);
        // Auto caching is disabled, so the explicit loadModuleToCache call below decides when the
        // ad is fetched.
        AppTracker.startSession(context, apiKey, AppTracker.DISABLE_AUTO_CACHE);
        if(adClientView.getParamParser().getTargetingParams()!=null){
            // Age range string: min 18 with max 34 gives "18-34", and min 18 with no max gives
            // "18+". A single age of 25 is used only when no min age is set, and it yields "25+".
            if(adClientView.getParamParser().getTargetingParams().getMinAge()>0){
                StringBuilder sb = new StringBuilder();
                sb.append(adClientView.getParamParser().getTargetingParams().getMinAge());
                if(adClientView.getParamParser().getTargetingParams().getMaxAge()>0){
                    sb.append("-").append(adClientView.getParamParser().getTargetingParams().getMaxAge());
                }else{
                    sb.append("+");
                }
                AppTracker.setAgeRange(sb.toString());
            }else if(adClientView.getParamParser().getTargetingParams().getAge()>0){
                AppTracker.setAgeRange(adClientView.getParamParser().getTargetingParams().getAge()+"+");
            }
            if(adClientView.getParamParser().getTargetingParams().getGender()!=null){
                // Any gender other than MALE is sent as "Female".
                AppTracker.setGender(adClientView.getParamParser().getTargetingParams().getGender()== Gender.MALE?"Male":"Female");
            }
        }
        // Caches the module now; showAd later displays it under the same "inapp" name.
        AppTracker.loadModuleToCache(context, "inapp");
        return new ProvidedInterstitial(listener){

            @Override
            public void showAd() {
                AppTracker.loadModule(context, "inapp");
            }
        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        return new AppTrackerNativeAd(context, nativeAd, apiKey);
    }
}
