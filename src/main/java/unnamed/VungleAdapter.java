/*
 * Adapts the Vungle publisher SDK for interstitial and rewarded video on one placement reference
 * id; banner requests throw UnsupportedOperationException. Both ad paths call initVunglePub, which
 * caches the VunglePub instance in a field and arranges for an ad to load. The returned wrapper's
 * showAd plays the ad if the SDK says it is playable. Its pause and resume forward to the SDK, and
 * its destroy removes the registered event listeners. Because initVunglePub rebuilds the listener
 * field on each call, a failure in showVideoAd goes to the most recently created listener.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

import org.json.JSONException;
import org.json.JSONObject;

public class VungleAdapter extends AdNetworkAdapter {
    private String applicationId;
    private String placementReferenceId;
    private VungleAdListener listener;
    private VunglePub vunglePub;

    public VungleAdapter(AdNetwork adNetwork, JSONObject paramJson) throws JSONException {
        super(adNetwork);
        this.applicationId = getAdNetworkParameter(paramJson, AdParameter.APPLICATION_ID);
        // The placement reference id is read from the generic PLACEMENT_ID parameter; both keys
        // are required and throw JSONException when missing.
        this.placementReferenceId = getAdNetworkParameter(paramJson, AdParameter.PLACEMENT_ID);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType currentAdType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        //banners are not supported
        throw new UnsupportedOperationException("Vungle does not support banners");
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context, final AbstractAdClientView adClientView) throws ClassNotFoundException {
        initVunglePub(context, adClientView);

        return new ProvidedInterstitial(vunglePub) {
            @Override
            public void showAd() {
                VungleAdapter.this.showVideoAd(adClientView);
            }

            @Override
            public void pause() {
                vunglePub.onPause();
            }

            @Override
            public void resume() {
                vunglePub.onResume();
            }

            @Override
            public void destroy() {
                // clearEventListeners acts on the shared VunglePub instance, so it drops every
                // listener registered there, not only this wrapper's.
                vunglePub.clearEventListeners();
            }
        };
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {
        initVunglePub(context, adClientView);

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
                VungleAdapter.this.showVideoAd(adClientView);
            }
            
            @Override
            public void resume() {
            	vunglePub.onResume();
            }
            
            @Override
            public void pause() {
            	vunglePub.onPause();
            }
            
            @Override
            public void destroy() {
                vunglePub.clearEventListeners();
            }
        };
    }

    private void showVideoAd(AbstractAdClientView adClientView) {
        if (vunglePub.isAdPlayable(placementReferenceId)) {
            // Playback uses the SDK's global ad config rather than a config built for this
            // request.
            vunglePub.playAd(placementReferenceId, vunglePub.getGlobalAdConfig());
        } else {
            listener.onFailed(adClientView, "Unable To Play Ad ");
        }
    }

    /**
     * A new listener is always created. Once vunglePub is cached, later calls resume it, register
     * the new listener for events and load another ad.
     */
    private void initVunglePub(Context context, AbstractAdClientView adClientView) {
        listener = new VungleAdListener(adClientView, placementReferenceId);
        // vunglePub is non-null only after an earlier call on this adapter has cached it.
        if (vunglePub != null) {
            vunglePub.onResume();
            listener.setVunglePub(vunglePub);
            vunglePub.clearAndSetEventListeners(new VungleAdEventListener[]{listener});
            vunglePub.loadAd(placementReferenceId);
        } else {
            vunglePub = VunglePub.getInstance();
            listener.setVunglePub(vunglePub);
            // If the shared instance is already initialized, the listener is swapped in and an ad
            // is loaded directly.
            if (vunglePub.isInitialized()) {
                vunglePub.clearAndSetEventListeners(new VungleAdEventListener[]{listener});
                vunglePub.loadAd(placementReferenceId);
            } else {
                // Otherwise init receives the placement id and the listener, and no explicit
                // loadAd call is made on this path.
                vunglePub.init(context, applicationId, new String[]{placementReferenceId}, listener);
                vunglePub.clearAndSetEventListeners(new VungleAdEventListener[]{listener});
            }
        }
    }
}
