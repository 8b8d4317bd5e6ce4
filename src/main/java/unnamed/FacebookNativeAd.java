/*
 * Wraps a Facebook native ad for the shared native-ad base. The constructor requires an Activity
 * and creates the network ad. load installs a listener that copies assets and reports load or
 * failure. render swaps in a second listener that reports clicks and impressions, registers the
 * host view, and wires the privacy icon to open the ad-choices link. destroy releases the network
 * ad before the base clean-up runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import java.util.List;

public class FacebookNativeAd extends NativeAdNetworkSupport {

    /**
     * Created once in the constructor. render replaces its listener, so load and error callbacks
     * stop being reported after the first render.
     */
    private com.facebook.ads.NativeAd fbNativeAd;

    public FacebookNativeAd(@NonNull Context context, AdClientNativeAd nativeAd, String placementId) throws Exception {
        super(context, nativeAd);

        if (!(context instanceof Activity)) {
            throw new Exception("Context not is instance of Activity");
        }
        fbNativeAd = new com.facebook.ads.NativeAd(context, placementId);
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        fbNativeAd.setAdListener(new AdListener() {

            // Held by the anonymous listener, so there is one handler for each load call.
            AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.FACEBOOK) {
            };

            @Override
            public void onError(Ad ad, AdError adError) {
                // A null error becomes a null failure message.
                adEventHandler.onFailedToReceiveAd(context, getNativeAd(), adError != null ? adError.getErrorMessage() : null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The cast holds because this listener is attached only to fbNativeAd.
                fillNativeAd((com.facebook.ads.NativeAd) ad);
                adEventHandler.onLoadedAd(context, getNativeAd(), true);
            }

            // Clicks and impressions are ignored here; the listener that render installs reports
            // them.
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        fbNativeAd.loadAd();
    }

    @Override
    public void destroy() {
        if (fbNativeAd != null) {
            fbNativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    protected synchronized void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {

        // The support view is cleared even when fbNativeAd is null.
        adClientNativeAdView.setCurrentSupportView(null);
        if (fbNativeAd != null) {
            // Unregistering first lets the same ad be bound to a new host view on each render.
            fbNativeAd.unregisterView();
            // This replaces the load listener, so errors and load events that arrive later are
            // dropped.
            fbNativeAd.setAdListener(new AdListener() {

                AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.FACEBOOK) {
                };

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {
                    adEventHandler.onClickedAd(adClientNativeAdView.getContext(), getNativeAd());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // The network's impression log sets both base flags, which is what the base
                    // waits for.
                    setShowedMinimalTimeFromSupportNetwork(true);
                    setImpressionsSentBySupportNetwork(true);
                    adEventHandler.onReceivedAd(adClientNativeAdView.getContext(), getNativeAd());
                }

            });

            List<View> clickableViews = getNativeAd().getRenderer().getClickableViews(adClientNativeAdView);
            // If the renderer gives no clickable views, the whole host view is registered instead.
            if (clickableViews != null && clickableViews.size() > 0) {
                fbNativeAd.registerViewForInteraction(adClientNativeAdView, clickableViews);
            } else {
                fbNativeAd.registerViewForInteraction(adClientNativeAdView);
            }

            // A view of another type under this key throws ClassCastException.
            ImageView adChoiceIcon = (ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "privacy_icon_img_asset");

            if (adChoiceIcon != null) {
                // The icon is wired only when the ad has a non-empty ad-choices link, the same
                // condition fillNativeAd uses to add the icon asset.
                if (fbNativeAd.getAdChoicesLinkUrl() != null && fbNativeAd.getAdChoicesLinkUrl().length() > 0) {
                    setSupportNetworkHasPrivacyIcon(true);
                    adChoiceIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link is read from fbNativeAd again at click time.
                            openPolicyPage(adClientNativeAdView.getContext(), Uri.parse(fbNativeAd.getAdChoicesLinkUrl()));
                        }
                    });
                }
            }
        }
    }

    /**
     * The browser intent is started as a new task because the context comes from the view and may
     * not be an Activity. The application-id extra and EXTRA_CREATE_NEW_TAB set to false ask the
     * browser to reuse this app's window.
     */
    private void openPolicyPage(Context context, Uri policyUrl) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, policyUrl);
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        browserIntent.putExtra("com.android.browser.application_id", context.getPackageName());
        browserIntent.putExtra(Browser.EXTRA_CREATE_NEW_TAB, false);
        context.startActivity(browserIntent);
    }

    private void fillNativeAd(com.facebook.ads.NativeAd facebookNativeAd) {
        // The icon and cover image are read without null checks, and no drawables are attached;
        // only URL and size are passed.
        addImageAsset("icon_img", new AdImage(facebookNativeAd.getAdIcon().getUrl(), facebookNativeAd.getAdIcon().getWidth(), facebookNativeAd.getAdIcon().getHeight()));

        addImageAsset("main_img", new AdImage(facebookNativeAd.getAdCoverImage().getUrl(), facebookNativeAd.getAdCoverImage().getWidth(), facebookNativeAd.getAdCoverImage().getHeight()));

        addTextAsset("title_asset", facebookNativeAd.getAdTitle());
        addTextAsset("subtitle_asset", facebookNativeAd.getAdSubtitle());
        addTextAsset("description_asset", facebookNativeAd.getAdBody());

        if (facebookNativeAd.getAdStarRating() != null) {
            // The rating is normalized to five stars: a value of 8 on a scale of 10 gives 8 * 5 /
            // 10 = 4.
            addTextAsset("rating_asset", String.valueOf(facebookNativeAd.getAdStarRating().getValue() * 5 / facebookNativeAd.getAdStarRating().getScale()));
        }

        // The social-context text is stored as the sponsored asset.
        addTextAsset("sponsored_asset", facebookNativeAd.getAdSocialContext());
        addTextAsset("cta_asset", facebookNativeAd.getAdCallToAction());

        if (facebookNativeAd.getAdChoicesLinkUrl() != null && facebookNativeAd.getAdChoicesLinkUrl().length() > 0) {
            AdImage adClientImage = new AdImage(facebookNativeAd.getAdChoicesIcon().getUrl(), facebookNativeAd.getAdChoicesIcon().getWidth(), facebookNativeAd.getAdChoicesIcon().getHeight());
            addImageAsset("privacy_icon_img_asset", adClientImage);
        }

    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }
}
