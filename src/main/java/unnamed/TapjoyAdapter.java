/*
 * Adapts the Tapjoy SDK for interstitial and rewarded ads; banner requests throw
 * UnsupportedOperationException. Both ad paths run init, which builds a fresh listener and gets a
 * placement for the configured name. It then either requests content at once or connects the SDK
 * first. The returned wrapper's showAd shows the placement, and its pause and resume map to
 * Tapjoy's activity stop and start. The listener and placement fields are overwritten by each
 * request, so any wrapper's showAd uses the adapter's latest placement.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class TapjoyAdapter extends AdNetworkAdapter {

    private String sdkKey;
    private String placementName;
    private TapjoyAdListener listener;
    private TJPlacement placement;

    public TapjoyAdapter(AdNetwork adNetwork, JSONObject paramJson) throws JSONException {
        super(adNetwork);
        // Both parameters are required; a missing key raises JSONException and fails construction.
        this.sdkKey = getAdNetworkParameter(paramJson, AdParameter.SDK_KEY);
        this.placementName = getAdNetworkParameter(paramJson, AdParameter.PLACEMENT_NAME);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType currentAdType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        //NOT SUPPORTED
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context, final AbstractAdClientView adClientView) {
        init(context, adClientView);

        // init has just replaced listener, so the wrapper receives this request's listener.
        return new ProvidedInterstitial(listener) {
            @Override
            public void showAd() {
            	TapjoyAdapter.this.show(adClientView);
            }
            
            @Override
            public void pause() {
            	// The context is cast to Activity here and in init, so these paths need an
            	// Activity context.
            	Tapjoy.onActivityStop((Activity)context);
            }
            
            @Override
            public void resume() {
            	Tapjoy.onActivityStart((Activity)context);
            }
            
            @Override
            public void destroy() {
            	// destroy only defers to the base implementation, so nothing Tapjoy-specific is
            	// released here.
            	super.destroy();
            }
        };

    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {
        init(context, adClientView);

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
            	TapjoyAdapter.this.show(adClientView);
            }
            
            @Override
            public void pause() {
            	Tapjoy.onActivityStop((Activity)context);
            }
            
            @Override
            public void resume() {
            	Tapjoy.onActivityStart((Activity)context);
            }
            
            @Override
            public void destroy() {
            	super.destroy();
            }
        };
    }

    private void init(Context context, AbstractAdClientView adClientView) {
        listener = new TapjoyAdListener(adClientView);
        Tapjoy.setActivity((Activity) context);
        Hashtable<String, String> connectFlags = new Hashtable<String, String>();
        // Logging is requested through the connect flags only in test mode, and those flags matter
        // only when a connect is needed below.
        if (AbstractAdClientView.isTestMode()) {
            connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        }
        Tapjoy.setDebugEnabled(AbstractAdClientView.isTestMode());
        placement = Tapjoy.getPlacement(placementName, listener);
        // Tags the placement with a mediation name and an adapter version string for the Tapjoy
        // SDK.
        placement.setMediationName("epom");
        placement.setAdapterVersion("3.4.1");
        // The listener keeps the placement so its callbacks can act on it.
        listener.setPlacement(placement);

        // When the SDK is already connected, content is requested at once. Otherwise this call
        // only starts the connection, with the listener as the connect callback.
        if (Tapjoy.isConnected()) {
            placement.requestContent();
        } else {
            Tapjoy.connect(context.getApplicationContext(), sdkKey, connectFlags, listener);
        }
        // The timer starts in both cases, after the request or connect has been issued.
        listener.startTimer();
        

        // Video events are attached after the request or connect has already started.
        placement.setVideoListener(listener);
    }

    private void show(AbstractAdClientView adClientView) {
        if (placement != null) {
            placement.showContent();
        } else {
            AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: show : placement == null, placement.isContentReady() = " + placement.isContentReady());
            listener.onFailedToReceiveAd(adClientView, "placement == nul");
        }
    }
}
