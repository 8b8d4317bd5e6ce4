/*
 * Adapts the InMobi SDK for banners, interstitials and native ads, using an account id and a
 * numeric placement id from the network's JSON data. Banner and interstitial requests first call
 * init, which starts the SDK and pushes location and targeting into InMobiSdk's global settings.
 * Each then builds its ad on an Activity, optionally tags it with display-manager extras, starts
 * the listener's timer and loads. The banner is added directly to the client view at the pixel
 * size of the ad type.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiAdNetwork extends AdNetworkAdapter {
    private final String applicationId;
    /**
     * Parsed as a base-10 long; a non-numeric value makes the constructor throw
     * NumberFormatException.
     */
    private final long placementId;
    /**
     * Optional value; it stays null when the parameter is absent, and then no extras are sent.
     */
    private  String displayManager;
    public InMobiAdNetwork(AdNetwork adNetwork, JSONObject data) throws JSONException {
        super(adNetwork);
        applicationId = getAdNetworkParameter(data, AdParameter.APPLICATION_ID);
        placementId = Long.parseLong(getAdNetworkParameter(data, AdParameter.PLACEMENT_ID),10);
        try {
            // A missing display manager is logged and ignored instead of failing construction.
            displayManager = getAdNetworkParameter(data, AdParameter.DISPLAY_MANAGER);
        } catch (JSONException e){
            AdClientLog.d("AdClientSDK",e.getMessage());
        }
    }

    @Override
    public ProvidedView getProvidedView(final Context context, final AdType adType,
                                        final AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        init(context, applicationId, adClientView.getParamParser().getTargetingParams());
        // InMobi ads here need an Activity; a non-Activity context throws ClassCastException.
        InMobiBanner inMobiBanner = new InMobiBanner((Activity) context, placementId);
        inMobiBanner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        InMobiBannerListener listener = new InMobiBannerListener(adClientView);
        adClientView.setVisibility(View.VISIBLE);
        // Automatic refresh is off, so each call loads one banner.
        inMobiBanner.setEnableAutoRefresh(false);
        inMobiBanner.setListener(listener);
        // Width and height are computed in pixels by the ad type against this client view.
        adClientView.addView(inMobiBanner, new FrameLayout.LayoutParams(adType.getPxWidth(adClientView), adType.getPxHeight(adClientView)));
        if (displayManager != null) {
            Map<String, String> extras = new HashMap<>();
            // Extras name the display manager and the InMobi SDK version in use.
            extras.put("displaymanager", displayManager);
            extras.put("displaymanagerver", InMobiSdk.getVersion());
            inMobiBanner.setExtras(extras);
        }
        // The timer starts before load here, whereas the interstitial path starts it after load.
        listener.startTimer();
        inMobiBanner.load();
        return new ProvidedView(inMobiBanner);
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context, final AbstractAdClientView adClientView) throws Exception {
        init(context, applicationId, adClientView.getParamParser().getTargetingParams());
        final InMobiInterstitialListener listener = new InMobiInterstitialListener(adClientView);
        final InMobiInterstitial interstitialAd = new InMobiInterstitial((Activity) context, placementId, listener);
        if (displayManager != null) {
            Map<String, String> extras = new HashMap<>();
            extras.put("displaymanager", displayManager);
            extras.put("displaymanagerver", InMobiSdk.getVersion());
            interstitialAd.setExtras(extras);
        }
        interstitialAd.load();
        listener.startTimer();
        return new ProvidedInterstitial(interstitialAd) {
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                }
                else{
                    // The failure is reported through the listener created for this request.
                    listener.onFailedToReceiveAd(adClientView);
                }
            }
        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        // Native loading is delegated with the same account and placement ids.
        return new InMobiNativeAd(context, nativeAd, applicationId, placementId);
    }

    /**
     * Location falls back to LocationProvider when targeting has no location or is missing
     * entirely. Age is passed even when it is 0, while birth year is passed only when positive.
     * Other fields are set only when present.
     */
    private void init(Context context, String accountId, TargetingParams params) {
        InMobiSdk.init(context, accountId);
        if (params != null) {
            if (params.getLocation() != null) {
                InMobiSdk.setLocation(params.getLocation());
            } else if (LocationProvider.getInstance().getLocation() != null) {
                InMobiSdk.setLocation(LocationProvider.getInstance().getLocation());
            }
            InMobiSdk.setAge(params.getAge());
            if (params.getBirthYear() > 0) {
                InMobiSdk.setYearOfBirth(params.getBirthYear());
            }
            if (params.getGender() != null) {
                // Any gender other than MALE maps to FEMALE.
                InMobiSdk.setGender(params.getGender() == Gender.MALE ? InMobiSdk.Gender.MALE : InMobiSdk.Gender.FEMALE);
            }
            if (params.getInterests() != null) {
                // Interests are comma-joined; for example, ["music","travel"] becomes
                // "music,travel".
                InMobiSdk.setInterests(TextUtils.join(",", params.getInterests()));
            }
            if (params.getLanguage() != null) {
                InMobiSdk.setLanguage(params.getLanguage());
            }
        } else if (LocationProvider.getInstance().getLocation() != null) {
            InMobiSdk.setLocation(LocationProvider.getInstance().getLocation());
        }

    }
}
