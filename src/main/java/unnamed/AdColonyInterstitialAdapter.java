/*
 * Adapts AdColony interstitials to the AdNetworkAdapter contract, reading the application and zone
 * ids from the network JSON once at construction. getProvidedInterstitial configures the SDK
 * against the calling Activity, turns the view's targeting parameters into AdColony user metadata,
 * and starts an interstitial request for the zone. It returns a wrapper whose showAd hands off to
 * the same listener that receives the load result. Banner views are not offered.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyUserMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public class AdColonyInterstitialAdapter extends AdNetworkAdapter {
    private final String appId;
    private final String zoneId;

    public AdColonyInterstitialAdapter(AdNetwork adNetwork, JSONObject jsonObject) throws JSONException {
        super(adNetwork);
        // Both ids are kept for the adapter's lifetime and reused by every configure and request
        // call.
        appId = getAdNetworkParameter(jsonObject, AdParameter.APPLICATION_ID);
        zoneId = getAdNetworkParameter(jsonObject, AdParameter.ZONE_ID);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView abstractAdClientView, boolean allowSmartNetworkRotation) {
        // Only interstitials are supported, so any banner request ends in an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        // The cast makes an Activity context a precondition; any other Context throws
        // ClassCastException before a request is made.
        AdColony.configure((Activity) context, appId, zoneId);
        final AdColonyInterstitialListener adColonyListener = new AdColonyInterstitialListener(adClientView);
        AdColonyUserMetadata adColonyUserMetadata = AdColonyUserMetadataBuilder.buildAdColonyUserMetadata(adClientView.getParamParser().getTargetingParams());
        AdColonyAdOptions options = new AdColonyAdOptions().setUserMetadata(adColonyUserMetadata);
        // The request completes asynchronously; the listener passed here is also the one the
        // returned wrapper's showAd calls.
        AdColony.requestInterstitial(zoneId, adColonyListener, options);
        return new ProvidedInterstitial(adColonyListener) {
            @Override
            public void showAd() {
                if (adColonyListener != null) {
                    adColonyListener.showAd();
                } else {
                    adColonyListener.onFailedToReceiveAd();
                }
            }
        };
    }

    static class AdColonyUserMetadataBuilder {
        private AdColonyUserMetadataBuilder() {
        }

        /**
         * Without targeting parameters, only a fallback location from LocationProvider can be set.
         * Age is set only when above zero, so an age of 0 leaves it unset.
         */
        static AdColonyUserMetadata buildAdColonyUserMetadata(TargetingParams targetingParams) {
            AdColonyUserMetadata metadata = new AdColonyUserMetadata();

            if (targetingParams != null) {
                if (targetingParams.getLocation() != null) {
                    metadata.setUserLocation(targetingParams.getLocation());
                } else if (LocationProvider.getInstance().getLocation() != null) {
                    metadata.setUserLocation(LocationProvider.getInstance().getLocation());
                }
                if (targetingParams.getGender() != null) {
                    // Any non-null gender other than MALE is sent as "female".
                    metadata.setUserGender(targetingParams.getGender() == Gender.MALE ? "male" : "female");
                }
                if (targetingParams.getInterests() != null) {
                    for (String interest : targetingParams.getInterests()) {
                        metadata.addUserInterest(interest);
                    }
                }
                if (targetingParams.getAge() > 0) {
                    metadata.setUserAge(targetingParams.getAge());
                }

            } else if (LocationProvider.getInstance().getLocation() != null) {
                metadata.setUserLocation(LocationProvider.getInstance().getLocation());
            }

            return metadata;
        }
    }
}
