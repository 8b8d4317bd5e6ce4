/*
 * Serves interstitials only, through the Presage singleton: each request sets its context, starts
 * it with the API key and loads with a new listener, and the returned wrapper shows through that
 * same listener; banners throw UnsupportedOperationException.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;

import io.presage.Presage;

import org.json.JSONException;
import org.json.JSONObject;

public class OguryAdapter extends AdNetworkAdapter {
    private final String apiKey;

    public OguryAdapter(final AdNetwork adNetwork, final JSONObject jsonParams)
            throws JSONException {
        super(adNetwork);
        apiKey = getAdNetworkParameter(jsonParams, AdParameter.API_KEY);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        Presage.getInstance().setContext(context);
        Presage.getInstance().start(apiKey);
        final OguryInterstitialListener oguryListener = new OguryInterstitialListener(adClientView);
        // This listener receives the load result and is also handed to the wrapper and to show.
        Presage.getInstance().load(oguryListener);

        return new ProvidedInterstitial(oguryListener) {

            @Override
            public void showAd() {
                // When the singleton has nothing ready to show, the listener's failure callback
                // fires instead, so the client hears back either way.
                if(Presage.getInstance().canShow()) Presage.getInstance().show(oguryListener);
                else{
                    if(oguryListener != null) oguryListener.onFailedToReceiveAd(adClientView);
                }
            }

            @Override
            public void pause() {
                super.pause();
            }

            @Override
            public void resume() {
                super.resume();
            }

            @Override
            public void destroy() {
                super.destroy();
            }
        };
    }
}
