/*
 * Adapter for a network used only for native ads: banner and interstitial requests throw
 * UnsupportedOperationException, and native requests get an AvocarrotNativeAd built from the
 * placement id read at construction.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeOnlyAdapter extends AdNetworkAdapter {
    /**
     * Read once in the constructor and passed unchanged to every native ad this adapter creates.
     */
    private String placementId;

    public NativeOnlyAdapter(final AdNetwork adNetwork, final JSONObject jsonObject) throws JSONException {
        super(adNetwork);
        placementId = getAdNetworkParameter(jsonObject, AdParameter.PLACEMENT_ID);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType,
                                        AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context,
                                                       final AbstractAdClientView adClientView) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull final Context context, @NonNull final AdClientNativeAd provider) throws Exception {
        return new AvocarrotNativeAd(context, provider, placementId);
    }
}
