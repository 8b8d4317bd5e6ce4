/*
 * Wraps the SDK's Banner and InterstitialAd classes, configuring each with the inventory hash read
 * once in the constructor. Both are loaded as soon as they are built, with listener adapters
 * reporting results to the AbstractAdClientView, and the returned wrappers forward pause and
 * resume to the SDK object after the base class has handled them.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.interstitialads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class MobFoxAdapter extends AdNetworkAdapter {

    private String inventoryHash;

    public MobFoxAdapter(final AdNetwork adNetwork, final JSONObject jsonParams)
            throws JSONException {
        super(adNetwork);
        // Any JSONException from reading the parameter leaves the constructor, so no adapter is
        // created.
        inventoryHash = getAdNetworkParameter(jsonParams, AdParameter.INVENTORY_HASH);
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType,
                                        AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        // The AdType width and height are used unscaled for both the banner and its layout
        // parameters, and the banner is centered in its parent on both axes.
        final Banner banner = new Banner(context, adType.getWidth(), adType.getHeight());

        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(adType.getWidth(), adType.getHeight());
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        banner.setLayoutParams(lp);
        banner.setListener(new MobFoxBannerAdapter(adClientView));
        banner.setInventoryHash(inventoryHash);
        // Loading starts before the view is returned, so the result arrives later through the
        // MobFoxBannerAdapter set above.
        banner.load();
        return new ProvidedView(banner) {
            @Override
            public void pause() {
                super.pause();
                banner.onPause();
            }

            @Override
            public void resume() {
                super.resume();
                banner.onResume();
            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        final MobFoxInterstitialAdapter listener = new MobFoxInterstitialAdapter(adClientView);
        interstitialAd.setListener(listener);
        interstitialAd.setInventoryHash(inventoryHash);
        // The ad is loaded here; showAd later only displays it, and the listener receives the load
        // result.
        interstitialAd.load();
        return new ProvidedInterstitial(interstitialAd) {
            @Override
            public void showAd() {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    listener.onFailedToReceiveAd(adClientView);
                }
            }

            @Override
            public void pause() {
                super.pause();
                if (interstitialAd != null) {
                    interstitialAd.onPause();
                }
            }

            @Override
            public void resume() {
                super.resume();
                if (interstitialAd != null) {
                    interstitialAd.onResume();
                }
            }
        };
    }
}
