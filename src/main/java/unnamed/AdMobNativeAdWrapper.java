/*
 * Wraps an AdMob native ad (app install or content format) as an SDK native ad. load() builds an
 * AdLoader whose two format callbacks copy images and texts into keyed assets, store the loaded ad
 * in the ad field and report success through an AD_MOB event handler. Failures and clicks are
 * reported from the AdListener instead. render() later wraps the host view's asset views in the
 * matching AdMob ad view and binds the stored ad, so it shows nothing until a load has succeeded.
 * destroy() releases the stored ad according to its format.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

public class AdMobNativeAdWrapper extends NativeAdNetworkSupport {

  private String applicationId;
  private String adUnitId;
  /**
   * Set by whichever format callback fires; null before a successful load and after destroy(). Its
   * runtime type picks the branch in render() and destroy().
   */
  private NativeAd ad;

  public AdMobNativeAdWrapper(@NonNull Context context, AdClientNativeAd nativeAd, String applicationId, String adUnitId) throws Exception {
    super(context, nativeAd);

    this.applicationId = applicationId;
    this.adUnitId = adUnitId;

    // TextUtils.isEmpty is true for both null and "", so MobileAds is initialised only when a real
    // application id is given.
    if (!TextUtils.isEmpty(applicationId)) {
      MobileAds.initialize(context, applicationId);
    }
  }

  /**
   * Null yields false, but render() and destroy() check for null first, so any stored ad that is
   * not a content ad is handled as an app install ad.
   */
  private boolean isContentAd() {
    return ad instanceof NativeContentAd;
  }

  @Override
  public void load(@NonNull final Context context) throws Exception {
    // One handler is captured by every callback below, so success, failure and click are all
    // reported under AD_MOB for this load.
    final AdEventHandler listener = new AdEventHandler(AdNetwork.AD_MOB) {};

    AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);

    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
      @Override
      public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAppInstallAdLoaded");
        if (appInstallAd.getIcon() != null) {
          // Width and height are passed as 0 because only the URI is known here;
          // setReturnUrlsForImageAssets(true) below asks AdMob for image URLs rather than loaded
          // drawables.
          addImageAsset("icon_img",
                  new AdImage(appInstallAd.getIcon().getUri().toString(), 0, 0));
        }
        // Only the first image becomes main_img, and the list is checked for null and empty before
        // it is read.
        if (appInstallAd.getImages() != null && appInstallAd.getImages().size() > 0) {
          addImageAsset("main_img",
                  new AdImage(appInstallAd.getImages().get(0).getUri().toString(), 0, 0));
        }
        // The asset keys used here are the same keys render() later passes to getViewByKey.
        addTextAsset("title_asset", appInstallAd.getHeadline().toString());
        addTextAsset("description_asset", appInstallAd.getBody().toString());
        // The rating is stored as its decimal text, for example 4.5 becomes "4.5".
        addTextAsset("rating_asset", String.valueOf(appInstallAd.getStarRating()));
        // The store name is optional for app install ads.
        if (appInstallAd.getStore() != null) {
          addTextAsset("sponsored_asset", appInstallAd.getStore().toString());
        }
        addTextAsset("cta_asset", appInstallAd.getCallToAction().toString());

        // The ad is stored only after every asset is added, and success is reported last, so the
        // handler sees a fully filled ad.
        ad = appInstallAd;

        listener.onLoadedAd(context, nativeAd, true);
      }
    });

    // Content ads fill the same slots: the logo serves as icon_img and the advertiser as
    // sponsored_asset, and this format sets no rating_asset.
    builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
      @Override
      public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onContentAdLoaded");
        if (nativeContentAd.getLogo() != null) {
          addImageAsset("icon_img",
                  new AdImage(nativeContentAd.getLogo().getUri().toString(), 0, 0));
        }
        if (nativeContentAd.getImages() != null && nativeContentAd.getImages().size() > 0) {
          addImageAsset("main_img",
                  new AdImage(nativeContentAd.getImages().get(0).getUri().toString(), 0, 0));
        }
        addTextAsset("title_asset", nativeContentAd.getHeadline().toString());
        addTextAsset("description_asset", nativeContentAd.getBody().toString());
        addTextAsset("sponsored_asset", nativeContentAd.getAdvertiser().toString());
        addTextAsset("cta_asset", nativeContentAd.getCallToAction().toString());

        ad = nativeContentAd;

        listener.onLoadedAd(context, nativeAd, true);
      }
    });

    // Only failure and leaving the application are forwarded to the handler. Closed, opened and
    // loaded are only logged, because success is already reported from the format callbacks.
    AdListener adListener = new AdListener() {

      @Override
      public void onAdClosed() {
        super.onAdClosed();
        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdClosed");
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdFailedToLoad: " + errorCode);
        // The numeric code reaches the handler only inside the message text; code 3, for example,
        // gives "Error code: 3".
        listener.onFailedToReceiveAd(context, nativeAd, "Error code: " + errorCode);
      }

      @Override
      public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdLeftApplication");
        // Leaving the application is the event reported as a click.
        listener.onClickedAd(context, nativeAd);
      }

      @Override
      public void onAdOpened() {
        super.onAdOpened();
        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdOpened");
      }

      @Override
      public void onAdLoaded() {
        super.onAdLoaded();
        AdClientLog.d("AdClientSDK", "[AD_MOB] [NATIVE]: onAdLoaded");
      }
    };
    builder.withAdListener(adListener);

    // Video assets start muted. The options must be set on the builder before build().
    VideoOptions videoOptions = new VideoOptions.Builder()
            .setStartMuted(true)
            .build();
    NativeAdOptions adOptions = new NativeAdOptions.Builder()
            .setReturnUrlsForImageAssets(true)
            .setVideoOptions(videoOptions)
            .build();

    builder.withNativeAdOptions(adOptions);

    AdLoader adLoader = builder.build();

    // Targeting parameters from the native ad's param parser are appended to a new AdRequest. The
    // outcome arrives later through the callbacks above, not as a result of load().
    adLoader.loadAd(AdMobAdapter.AdMobRequestBuilder.appendTargetParamsToRequestBuilder(nativeAd.getParamParser().c(), new AdRequest.Builder()).build());
  }

  @Override
  protected synchronized void render(@NonNull final AdClientNativeAdView adView) {
    new AdEventHandler(AdNetwork.AD_MOB) {};

    // The previous support view is cleared first, so with no loaded ad the host view is left
    // without one.
    adView.setCurrentSupportView(null);

    if (ad != null) {
      ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
      // The size follows the host view's layout params. With none set, it falls back to
      // MATCH_PARENT width and WRAP_CONTENT height.
      int width = layoutParams != null ? layoutParams.width : ViewGroup.LayoutParams.MATCH_PARENT;
      int height = layoutParams != null ? layoutParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
      if (isContentAd()) {
        // The AdMob view is built with the application context and made the current support view.
        // Asset views are then taken from the host renderer by key, and setNativeAd comes only
        // after all of them are assigned.
        NativeContentAdView contentView = new NativeContentAdView(adView.getContext().getApplicationContext());
        contentView.setLayoutParams(params);
        adView.setCurrentSupportView(contentView);
        contentView.setHeadlineView(getNativeAd().getRenderer().getViewByKey(adView, "title_asset"));
        contentView.setBodyView(getNativeAd().getRenderer().getViewByKey(adView, "description_asset"));
        contentView.setCallToActionView(getNativeAd().getRenderer().getViewByKey(adView, "cta_asset"));
        contentView.setImageView(getNativeAd().getRenderer().getViewByKey(adView, "main_img"));
        contentView.setAdvertiserView(getNativeAd().getRenderer().getViewByKey(adView, "sponsored_asset"));
        contentView.setLogoView(getNativeAd().getRenderer().getViewByKey(adView, "icon_img"));
        contentView.setNativeAd(ad);
      } else {
        // App install ads bind star rating and icon views in place of advertiser and logo.
        NativeAppInstallAdView appInstallAdView = new NativeAppInstallAdView(adView.getContext().getApplicationContext());
        appInstallAdView.setLayoutParams(params);
        adView.setCurrentSupportView(appInstallAdView);
        appInstallAdView.setHeadlineView(getNativeAd().getRenderer().getViewByKey(adView, "title_asset"));
        appInstallAdView.setBodyView(getNativeAd().getRenderer().getViewByKey(adView, "description_asset"));
        appInstallAdView.setCallToActionView(getNativeAd().getRenderer().getViewByKey(adView, "cta_asset"));
        appInstallAdView.setImageView(getNativeAd().getRenderer().getViewByKey(adView, "main_img"));
        appInstallAdView.setStarRatingView(getNativeAd().getRenderer().getViewByKey(adView, "rating_asset"));
        appInstallAdView.setIconView(getNativeAd().getRenderer().getViewByKey(adView, "icon_img"));
        appInstallAdView.setNativeAd(ad);
      }
    }

    // The flag is set on every call, including when no ad was loaded.
    this.setSupportNetworkHasPrivacyIcon(true);
  }

  @Override
  public boolean isImpressionsSentBySupportNetwork() {
    // Impression counting is left to the AdMob SDK.
    return true;
  }

  @Override
  public boolean waitForShowedMinimalTimeFromSupportNetwork() {
    return false;
  }

  @Override
  public void destroy() {
    // The ad is cast back to its format to destroy it, then cleared so that a second destroy()
    // skips it. The superclass cleanup runs either way.
    if (ad != null) {
      if (isContentAd()) {
        ((NativeContentAd) ad).destroy();
      } else {
        ((NativeAppInstallAd) ad).destroy();
      }
      ad = null;
    }
    super.destroy();
  }
}
