/*
 * Loads one Yandex native ad, copies its images and texts into the parent native ad's assets, and
 * later binds the ad into Yandex's own ad view built around the publisher's bound views. The
 * constructor activates Yandex Metrica when an API key is present. load configures a loader for
 * the block id, attaches a listener for the failed, app-install and content outcomes, adds
 * targeting, and starts the request. A successful callback stores the ad in yandexNativeAd, which
 * render then uses to choose between the content and the app-install view. All outcomes and clicks
 * are reported through adEventHandler.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdImage;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.ArrayList;

public class YandexNativeAdAdapter extends NativeAdNetworkSupport {
    /**
     * This empty anonymous subclass is bound to YANDEX; load failures, loads and clicks from this
     * adapter are all reported through it.
     */
    final AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.YANDEX) {
    };
    /**
     * Stays null until a load callback succeeds; failures leave it unchanged. render and
     * isContentAd read it, and destroy clears it.
     */
    private NativeGenericAd yandexNativeAd;

    private String apiKey;
    private String blockId;

    public YandexNativeAdAdapter(@NonNull Context context,
                                 AdClientNativeAd parent, String apiKey, String blockId) throws Exception {
        super(context, parent);
        this.apiKey = apiKey;
        this.blockId = blockId;
        // Metrica is activated only for a non-empty key, using the application context.
        if (!TextUtils.isEmpty(apiKey)) {
            YandexMetrica.activate(context.getApplicationContext(), apiKey);
        }
    }

    /**
     * Also false when no ad is loaded; render checks for null first, so false there means an
     * app-install ad.
     */
    private boolean isContentAd() {
        return yandexNativeAd instanceof NativeContentAd;
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // Three named image sizes are requested for the block; the loaded images are copied into
        // assets by the callbacks below.
        NativeAdLoaderConfiguration nativeAdLoaderConfiguration =
                new NativeAdLoaderConfiguration.Builder(blockId, true)
                        .setImageSizes(new String[]{"small", "medium", "large"})
                        .build();

        final NativeAdLoader nativeAdLoader =
                new NativeAdLoader(context.getApplicationContext(), nativeAdLoaderConfiguration);

        // Exactly one of these callbacks ends each load. Each one reports the outcome through
        // adEventHandler with the parent nativeAd.
        nativeAdLoader.setOnLoadListener(new NativeAdLoader.OnLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdFailedToLoad: " + adRequestError.getDescription());
                // The failure reason passed on is the SDK's description, prefixed with "Error
                // code: ".
                adEventHandler.onFailedToReceiveAd(context, nativeAd, "Error code: " + adRequestError.getDescription());
            }

            @Override
            public void onAppInstallAdLoaded(@NonNull NativeAppInstallAd appInstallAd) {
                NativeAdAssets uiAssets = appInstallAd.getAdAssets();

                boolean hasImageBinder = nativeAd.isViewBound("main_img");
                NativeAdImage image = uiAssets.getImage();

                // App-install ads fail only when a main_img view is bound but no image arrived.
                // For example, an image that is null with main_img bound reports a failure, while
                // a null image with nothing bound continues without a main image.
                if (image == null && hasImageBinder) {
                    AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdFailedToLoad:  Required image asset not present.", null);
                    adEventHandler.onFailedToReceiveAd(context, nativeAd, "Required image asset not present.");
                    return;
                }
                // The main image is optional when no view is bound to it
                if (image != null) {
                    addImageAsset("main_img", new AdImage(image.getBitmap(), image.getWidth(), image.getHeight()));
                }

                // The icon asset falls back to the favicon; with neither present, no icon_img
                // asset is added.
                NativeAdImage icon = uiAssets.getIcon();
                if (icon != null) {
                    addImageAsset("icon_img", new AdImage(icon.getBitmap(), icon.getWidth(), icon.getHeight()));
                } else {
                    NativeAdImage favicon = uiAssets.getFavicon();
                    if (favicon != null) {
                        addImageAsset("icon_img", new AdImage(favicon.getBitmap(), favicon.getWidth(), favicon.getHeight()));
                    }
                }

                // All six texts are passed as returned by the SDK, including any null values.
                addTextAsset("title_asset", uiAssets.getTitle());
                addTextAsset("description_asset", uiAssets.getBody());
                addTextAsset("cta_asset", uiAssets.getCallToAction());
                addTextAsset("sponsored_asset", uiAssets.getSponsored());
                addTextAsset("age_asset", uiAssets.getAge());
                addTextAsset("warning_asset", uiAssets.getWarning());

                // The ad is stored only after its assets are recorded and before loading is
                // reported, so a render triggered by that report sees it.
                yandexNativeAd = appInstallAd;
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAppInstallAdLoaded");
                adEventHandler.onLoadedAd(context, nativeAd, true);
            }

            @Override
            public void onContentAdLoaded(@NonNull NativeContentAd contentAd) {
                NativeAdAssets uiAssets = contentAd.getAdAssets();

                boolean hasImageBinder = nativeAd.isViewBound("main_img");
                NativeAdImage image = uiAssets.getImage();

                // Content ads are stricter than app-install ads: both a bound main_img view and an
                // image are required. For example, an ad with an image but no bound main_img view
                // still fails.
                if (!hasImageBinder || image == null) {
                    AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdFailedToLoad:  Required image asset not present.", null);
                    adEventHandler.onFailedToReceiveAd(context, nativeAd, "Required image asset not present.");
                    return;
                }
                addImageAsset("main_img", new AdImage(image.getBitmap(), image.getWidth(), image.getHeight()));

                NativeAdImage icon = uiAssets.getIcon();
                if (icon != null) {
                    addImageAsset("icon_img", new AdImage(icon.getBitmap(), icon.getWidth(), icon.getHeight()));
                } else {
                    NativeAdImage favicon = uiAssets.getFavicon();
                    if (favicon != null) {
                        addImageAsset("icon_img", new AdImage(favicon.getBitmap(), favicon.getWidth(), favicon.getHeight()));
                    }
                }

                addTextAsset("title_asset", uiAssets.getTitle());
                addTextAsset("description_asset", uiAssets.getBody());
                addTextAsset("cta_asset", uiAssets.getCallToAction());
                addTextAsset("sponsored_asset", uiAssets.getSponsored());
                addTextAsset("age_asset", uiAssets.getAge());
                addTextAsset("warning_asset", uiAssets.getWarning());

                yandexNativeAd = contentAd;
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onContentAdLoaded");
                adEventHandler.onLoadedAd(context, nativeAd, true);
            }
        });


        final AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // For example, search queries "a" and "b" become the context query "a,b". Keywords are
        // copied into a new list, and location falls back to LocationProvider whether or not
        // params exist.
        TargetingParams targetingParams = getNativeAd().getParamParser().getTargetingParams();
        if (targetingParams != null) {
            if (targetingParams.getLocation() != null) {
                adRequestBuilder.withLocation(targetingParams.getLocation());
            } else if (LocationProvider.getInstance().getLocation() != null) {
                adRequestBuilder.withLocation(LocationProvider.getInstance().getLocation());
            }
            if (targetingParams.getSearchQueries() != null) {
                adRequestBuilder.withContextQuery(TextUtils.join(",", targetingParams.getSearchQueries()));
            }
            if (targetingParams.getKeywords() != null) {
                adRequestBuilder.withContextTags(new ArrayList<>(targetingParams.getKeywords()));
            }
        } else if (LocationProvider.getInstance().getLocation() != null) {
            adRequestBuilder.withLocation(LocationProvider.getInstance().getLocation());
        }
        // The load is asynchronous, and its result arrives in exactly one of the listener
        // callbacks above.
        nativeAdLoader.loadAd(adRequestBuilder.build());
    }

    @Override
    protected synchronized void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {
        // Clearing first means that when no ad is loaded, the host ends up with no support view at
        // all.
        adClientNativeAdView.setCurrentSupportView(null);
        if (yandexNativeAd != null) {
            // Only leaving the application counts as a click; opening and closing are just logged.
            yandexNativeAd.setAdEventListener(new NativeAdEventListener() {
                @Override
                public void onAdClosed() {
                    AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdClosed");
                }

                @Override
                public void onAdLeftApplication() {
                    AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdLeftApplication");
                    adEventHandler.onClickedAd(adClientNativeAdView.getContext(), getNativeAd());
                }

                @Override
                public void onAdOpened() {
                    AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdOpened");
                }

            });

            ViewGroup.LayoutParams adClientNativeAdViewLayoutParams = adClientNativeAdView.getLayoutParams();
            // The Yandex view keeps the host's size when it has layout params; without them it
            // defaults to matching the parent's width and wrapping the content's height.
            int width
                    = adClientNativeAdViewLayoutParams != null
                    ? adClientNativeAdViewLayoutParams.width
                    : ViewGroup.LayoutParams.MATCH_PARENT;

            int height
                    = adClientNativeAdViewLayoutParams != null
                    ? adClientNativeAdViewLayoutParams.height
                    : ViewGroup.LayoutParams.WRAP_CONTENT;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);

            if (isContentAd()) {
                NativeContentAdView nativeContentAdView = new NativeContentAdView(adClientNativeAdView.getContext().getApplicationContext());
                nativeContentAdView.setLayoutParams(layoutParams);
                adClientNativeAdView.setCurrentSupportView(nativeContentAdView);


                // Each publisher view is looked up by the same key used for its asset and cast to
                // the widget type Yandex expects; a bound view of another type throws
                // ClassCastException here.
                nativeContentAdView.setIconView((ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "icon_img"));
                nativeContentAdView.setImageView((ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "main_img"));
                nativeContentAdView.setTitleView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "title_asset"));
                nativeContentAdView.setBodyView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "description_asset"));
                nativeContentAdView.setCallToActionView((Button) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "cta_asset"));
                nativeContentAdView.setAgeView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "age_asset"));
                nativeContentAdView.setSponsoredView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "sponsored_asset"));
                nativeContentAdView.setWarningView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "warning_asset"));

                // A bind error is only logged, and the empty Yandex view stays attached as the
                // support view.
                try {
                    ((NativeContentAd) yandexNativeAd).bindContentAd(nativeContentAdView);
                } catch (NativeAdException e) {
                    AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
                }

            } else {
                NativeAppInstallAdView nativeAppInstallAdView = new NativeAppInstallAdView(adClientNativeAdView.getContext().getApplicationContext());
                nativeAppInstallAdView.setLayoutParams(layoutParams);
                adClientNativeAdView.setCurrentSupportView(nativeAppInstallAdView);


                // App-install ads wire the same eight views as content ads, only into a
                // NativeAppInstallAdView.
                nativeAppInstallAdView.setIconView((ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "icon_img"));
                nativeAppInstallAdView.setImageView((ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "main_img"));
                nativeAppInstallAdView.setTitleView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "title_asset"));
                nativeAppInstallAdView.setBodyView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "description_asset"));
                nativeAppInstallAdView.setCallToActionView((Button) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "cta_asset"));

                nativeAppInstallAdView.setAgeView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "age_asset"));
                nativeAppInstallAdView.setSponsoredView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "sponsored_asset"));
                nativeAppInstallAdView.setWarningView((TextView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "warning_asset"));

                try {
                    ((NativeAppInstallAd) yandexNativeAd).bindAppInstallAd(nativeAppInstallAdView);
                } catch (NativeAdException e) {
                    AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
                }
            }
        }
        // The privacy icon flag is cleared on every render, even when no ad was bound.
        setSupportNetworkHasPrivacyIcon(false);
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        // Yandex counts impressions itself, so the parent does not need to report them.
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    @Override
    public void destroy() {
        if (yandexNativeAd != null) {
            // After the reference is dropped, a later render binds nothing and leaves the host
            // with no support view.
            yandexNativeAd = null;
        }
        super.destroy();
    }

    @Override
    public boolean isRequiredViewsPresent() {
        // Every one of these eight keys must be bound. main_img is not among them, so a missing
        // main image view passes this check even though content ads then fail at load.
        // privacy_icon_img_asset is required here although render never hands it to Yandex's view.
        String[] keys = { "privacy_icon_img_asset",
                "title_asset",
                "cta_asset",
                "age_asset",
                "description_asset",
                "icon_img",
                "sponsored_asset",
                "warning_asset" };
        for (String key : keys) {
            if (!nativeAd.isViewBound(key)) {
                return false;
            }
        }
        return true;
    }
}
