/*
 * Serves Chartboost interstitials and rewarded videos through the SDK's static API, using the
 * "Default" location; banner requests throw UnsupportedOperationException. Each request starts the
 * SDK with the app id and signature and installs a new listener as the single global delegate. It
 * turns off automatic caching and caches one ad explicitly. It then returns a wrapper that shows
 * the ad and forwards pause, resume and destroy to Chartboost's activity hooks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostAdapter extends AdNetworkAdapter {
    private String appID;
    private String appSignature;

    public ChartboostAdapter(final AdNetwork adNetwork, final JSONObject jsonObject) throws JSONException {
        super(adNetwork);
        appID = getAdNetworkParameter(jsonObject,
                AdParameter.APPLICATION_ID);
        appSignature = getAdNetworkParameter(jsonObject, AdParameter.APP_SIGNATURE);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType,
                                        AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context,
                                                       AbstractAdClientView adClientView) throws Exception {

        // Requires an Activity context; any other Context throws ClassCastException.
        final Activity activity = (Activity) context;
        Chartboost.startWithAppId(activity, appID, appSignature);
        final ChartboostListener listener = new ChartboostListener(adClientView);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        // The delegate is global, so the newest request's listener receives callbacks for any
        // earlier request still pending.
        Chartboost.setDelegate(listener);
        // With auto-caching off, only the explicit cache call below loads an ad.
        Chartboost.setAutoCacheAds(false);
        // Drives Chartboost's create and start hooks for this activity at request time, matching
        // the pause, resume and destroy forwarding in the wrapper.
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
        Chartboost.cacheInterstitial("Default");

        return new ProvidedInterstitial(listener) {
            @Override
            public void showAd() {
                // A throw from showInterstitial is turned into a listener failure rather than
                // reaching the caller.
                try {
                    Chartboost.showInterstitial("Default");
                } catch (Exception e) {
                    listener.onFailed("Error displaying interstitial ad");
                }
            }

            @Override
            public void pause() {
                Chartboost.onPause(activity);
            }

            @Override
            public void resume() {
                Chartboost.onResume(activity);
            }

            @Override
            public void destroy() {
                Chartboost.onDestroy(activity);
            }
        };
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context,
                                               AbstractAdClientView adClientView) throws Exception {
        final Activity activity = (Activity) context;
        Chartboost.startWithAppId(activity, appID, appSignature);
        final ChartboostRewardedListener listener = new ChartboostRewardedListener(adClientView);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        Chartboost.setDelegate(listener);
        Chartboost.setAutoCacheAds(false);
        Chartboost.onCreate(activity);
        Chartboost.onStart(activity);
        Chartboost.cacheRewardedVideo("Default");

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
                // Shows only if a rewarded video is cached; otherwise the listener reports a
                // failure.
                if (Chartboost.hasRewardedVideo("Default")) {
                    Chartboost.showRewardedVideo("Default");
                } else {
                    listener.onFailed("Error displaying rewarded ad");
                }
            }

            @Override
            public void pause() {
                Chartboost.onPause(activity);
            }

            @Override
            public void resume() {
                Chartboost.onResume(activity);
            }

            @Override
            public void destroy() {
                Chartboost.onDestroy(activity);
            }
        };
    }
}
