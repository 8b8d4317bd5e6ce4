/*
 * Builds banner, interstitial and native ads from a single slot id, applying the client's age,
 * gender and language targeting to each SDK ad's CustomParams before loading. The banner view is
 * added straight into the AbstractAdClientView, and the returned wrappers forward resume, pause
 * and destroy to the SDK objects.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.CustomParams;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTargetAdapter extends AdNetworkAdapter {

    private int slotId;

    public MyTargetAdapter(final AdNetwork adNetwork, final JSONObject jsonParams)
            throws JSONException {
        super(adNetwork);
        // getInt throws JSONException when the slot id is absent or not a number, so construction
        // fails.
        slotId = jsonParams.getInt(AdParameter.SLOT_ID.getValue());
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType,
                                        final AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        final MyTargetView myTargetView = new MyTargetView(context);
        myTargetView.init(slotId, false);
        final CustomParams params = myTargetView.getCustomParams();
        setUpCustomParams(params, adClientView.getParamParser().getTargetingParams());
        // The client view is made visible and the banner added to it directly, before any load
        // result is known.
        adClientView.setVisibility(View.VISIBLE);
        final float density = context.getResources().getDisplayMetrics().density;
        // AdType sizes are treated as dp and converted to pixels with the screen density, e.g. 320
        // by 50 at density 2.0 gives 640 by 100; the int cast drops any fraction.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (adType.getWidth() * density), (int) (adType.getHeight() * density));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        myTargetView.setLayoutParams(layoutParams);
        adClientView.addView(myTargetView);
        myTargetView.setListener(new MyTargetBannerListener(adClientView));
        myTargetView.load();
        return new ProvidedView(myTargetView) {

            @Override
            public void resume() {
                // Resume runs the base class first and then the SDK view, while pause and destroy
                // below stop the SDK view before the base class.
                super.resume();
                if(myTargetView != null) myTargetView.resume();
            }

            @Override
            public void pause() {
                if(myTargetView != null) myTargetView.pause();
                super.pause();
            }

            @Override
            public void destroy() {
                if(myTargetView != null) myTargetView.destroy();
                super.destroy();
            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        final InterstitialAd interstitialAd = new InterstitialAd(slotId, context);
        final CustomParams params = interstitialAd.getCustomParams();
        setUpCustomParams(params, adClientView.getParamParser().getTargetingParams());
        interstitialAd.setListener(new MyTargetInterstitialListener(adClientView));
        // Loaded at once; showAd later only displays it.
        interstitialAd.load();
        return new ProvidedInterstitial(interstitialAd) {
            @Override
            public void showAd() {
                interstitialAd.show();
            }

            @Override
            public void destroy() {
                if (interstitialAd != null) interstitialAd.destroy();
                super.destroy();
            }
        };
    }

    private void setUpCustomParams(final CustomParams params, TargetingParams targetingParams) {
        // A null on either side skips all targeting; each field is set only when present, with age
        // counting as present above 0.
        if (params != null && targetingParams != null){
            if (targetingParams.getAge() > 0) {
                params.setAge(targetingParams.getAge());
            }
            if (targetingParams.getGender() != null) {
                // MALE maps to 1 and any other non-null gender to 2.
                params.setGender(targetingParams.getGender() == Gender.MALE ? 1 : 2);
            }
            if (targetingParams.getLanguage() != null) {
                params.setLang(targetingParams.getLanguage());
            }
        }
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd clientNativeAd) throws Exception {
        // Native ads get their own adapter built from the same slot id.
        return new MyTargetNativeAdapter(context, clientNativeAd, slotId);
    }
}
