/*
 * Builds banner, interstitial and native ads from an app token and a placement name. Before each
 * banner or interstitial load it replaces the SDK's global targeting with a model built from the
 * client's targeting parameters and initialises the SDK with the app token. The banner is returned
 * as a SmallLayoutAd wrapper that the load listener also receives.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;

import java.util.ArrayList;

import net.pubnative.sdk.core.Pubnative;
import net.pubnative.sdk.core.request.PNAdTargetingModel;
import net.pubnative.sdk.layouts.PNLargeLayout;
import net.pubnative.sdk.layouts.PNSmallLayout;
import net.pubnative.sdk.layouts.PNSmallLayoutView;

import org.json.JSONException;
import org.json.JSONObject;

public class PubnativeAdapter extends AdNetworkAdapter {

    private String appToken;
    private String placementName;

    public PubnativeAdapter(final AdNetwork adNetwork, final JSONObject jsonParams)
            throws JSONException {
        super(adNetwork);
        appToken = getAdNetworkParameter(jsonParams, AdParameter.PUBNATIVE_APP_TOKEN);
        placementName = getAdNetworkParameter(jsonParams, AdParameter.PLACEMENT_NAME);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType,
                                        AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        // Targeting is set on the SDK as a whole, so the most recent call from any request is the
        // one in force.
        setUpCustomParams(adClientView.getParamParser().getTargetingParams());

        Pubnative.init(context, appToken);
        PNSmallLayout smallLayout = new PNSmallLayout();
        SmallLayoutAd smallLayoutAd = new SmallLayoutAd(smallLayout, context);
        PubNativeBannerAdListener listener = new PubNativeBannerAdListener(adClientView, smallLayout, smallLayoutAd);
        smallLayout.setLoadListener(listener);
        smallLayout.load(context, appToken, placementName);
        // Returned before loading finishes; the listener holds this same wrapper.
        return smallLayoutAd;
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        setUpCustomParams(adClientView.getParamParser().getTargetingParams());

        Pubnative.init(context, appToken);
        final PNLargeLayout pubNativeLargeAd = new PNLargeLayout();
        PubNativeLargeAdListener adListener = new PubNativeLargeAdListener(adClientView, pubNativeLargeAd);
        pubNativeLargeAd.setLoadListener(adListener);
        pubNativeLargeAd.load(context, appToken, placementName);
        return new ProvidedInterstitial(adListener) {

            @Override
            public void showAd() {
                // Displays the large layout; the load result goes to adListener.
                if (pubNativeLargeAd != null) {
                    pubNativeLargeAd.show();
                }
            }

        };
    }

    private void setUpCustomParams(TargetingParams targetingParams) {
        // A fresh model on each call, so fields not set here stay at the model's defaults rather
        // than carrying over from an earlier request.
        PNAdTargetingModel model = new PNAdTargetingModel();
        if (targetingParams != null) {
            if (targetingParams.getAge() > 0) {
                model.age = targetingParams.getAge();
            }
            // Child-directed requests turn COPPA mode on and send no gender; this method only ever
            // switches COPPA mode on, never off.
            if (targetingParams.isForChildren()) {
                Pubnative.setCoppaMode(targetingParams.isForChildren());
            } else {
                if (targetingParams.getGender() != null) {
                    model.gender = targetingParams.getGender() == Gender.MALE ? "m" : "f";
                }
            }
            // Interests are copied and sent only when the list is non-empty; getInterests must not
            // return null here.
            if (targetingParams.getInterests().size() > 0) {
                model.interests = new ArrayList<>(targetingParams.getInterests());
            }
        }
        Pubnative.setTargeting(model);
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd clientNativeAd) throws Exception {
        return new PubnativeNativeAdapter(context, clientNativeAd, appToken, placementName);
    }

    public static class SmallLayoutAd extends ProvidedView {

        private PNSmallLayoutView smallLayoutView;
        private PNSmallLayout layout;

        SmallLayoutAd(final PNSmallLayout layout, Context context) {
            // The base class gets the layout's view, but getView below returns the separate
            // smallLayoutView field, which stays null until setPNSmallLayoutView is called.
            super(layout.getView(context));
            this.layout = layout;
        }

        @Override
        public PNSmallLayoutView getView() {
            return smallLayoutView;
        }

        @Override
        public void destroy() {
            // Stops the layout's view tracking; the base class destroy is not called.
            layout.stopTrackingView();
        }

        public void setPNSmallLayoutView(PNSmallLayoutView smallLayoutView) {
            this.smallLayoutView = smallLayoutView;
        }
    }
}
