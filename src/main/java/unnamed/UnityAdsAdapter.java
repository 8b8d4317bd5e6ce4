/*
 * Adapts the Unity Ads SDK for interstitial and rewarded video; banner requests throw. Each
 * request calls initAd. It registers a new listener for the configured placement with the SDK and
 * sets debug mode from the test flag. It then reports a ready placement at once, waits on a timer,
 * or first initializes the SDK with the game id. showAd shows the placement only if the SDK
 * reports it ready; otherwise it reports a failure through the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.unity3d.ads.UnityAds;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAdsAdapter extends AdNetworkAdapter {

    private String gameId;
    private String placementId;

    private UnityAdsListener listener;

    public UnityAdsAdapter(AdNetwork adNetwork, JSONObject paramJson) throws JSONException {
        super(adNetwork);
        this.gameId = getAdNetworkParameter(paramJson, AdParameter.GAME_ID);
        try {
            // The placement id is optional: if it is missing, it is logged and stays null, and
            // that null goes to the listener and to the isReady and show calls.
            placementId = getAdNetworkParameter(paramJson, AdParameter.PLACEMENT_ID_UNITY_ADS);
        } catch (JSONException ignored) {
            AdClientLog.d("AdClientSDK", "UnityAds: Cannot get placementId", ignored);
        }
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType currentAdType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        //banners are not supported
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context, final AbstractAdClientView adClientView) throws Exception {
        initAd(context, adClientView);

        return new ProvidedInterstitial(listener) {
            @Override
            public void showAd() {
                UnityAdsAdapter.this.show(context, adClientView);
            }
        };
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {
        // initAd replaces this listener with another one built from the same arguments, and that
        // second one is what the wrapper gets.
        listener = new UnityAdsListener(adClientView, placementId);
        initAd(context, adClientView);

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
                UnityAdsAdapter.this.show(context, adClientView);
            }
        };
    }

    private void initAd(Context context, AbstractAdClientView adClientView) {
        listener = new UnityAdsListener(adClientView, placementId);
        boolean testModeEnabled = AbstractAdClientView.isTestMode();
		AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: UnityAds.isInitialized(): " + UnityAds.isInitialized() + ", UnityAds.isReady(placementId) = " + UnityAds.isReady(placementId));
        // Registers the listener just built, so SDK callbacks for this request reach it.
        UnityAds.setListener(listener);
        UnityAds.setDebugMode(testModeEnabled);

        // If UnityAds is already initialized, a ready placement raises the loaded callback directly;
        // one still loading reports through onUnityAdsReady or the timer.
        if (UnityAds.isInitialized()) {
            if (UnityAds.isReady(placementId)) {
                listener.onUnityAdsLoadedAd();
            } else {
                listener.startTimer();
            }
        } else {
            // On first use the SDK is initialized with the game id and the listener. This cast
            // needs an Activity context, and the timer bounds the wait for the placement to become
            // ready.
            UnityAds.initialize((Activity) context, gameId, listener);
            listener.startTimer();
        }
    }

    private void show(Context context, AbstractAdClientView adClientView) {
        // Readiness is checked again at show time, so a placement that is not ready now reports a
        // failure instead of calling show.
        if (UnityAds.isReady(placementId)) {
            UnityAds.show((Activity) context, placementId);
        } else {
            listener.onFailedToReceiveAd(adClientView, "Error showing " + adClientView.getAdType().toString());
        }
    }
}
