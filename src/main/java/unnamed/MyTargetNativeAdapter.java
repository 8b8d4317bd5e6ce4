/*
 * Wraps a myTarget NativeAd as one native ad source. load builds the NativeAd for the slot, copies
 * targeting into its custom params, turns off automatic image and video loading and starts the
 * request. On success the listener copies the banner's texts and image URLs into assets and
 * reports the load. render then binds the SDK to the shown view, and the listener turns myTarget
 * show and click callbacks into impression and click reports. destroy unbinds the view and drops
 * the ad.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.type.Gender;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.my.target.ads.CustomParams;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.models.ImageData;

import java.lang.ref.WeakReference;

public class MyTargetNativeAdapter extends NativeAdNetworkSupport {

    /**
     * Created anew by each load and null until then and after destroy; render and destroy check it
     * before use.
     */
    private NativeAd myTargetNativeAd;
    /**
     * Set by render and held weakly so the adapter does not keep the view alive; onClick and
     * onShow read it to tell whether a rendered view still exists.
     */
    private WeakReference<AdClientNativeAdView> viewWeakReference;

    private int slotId;

    public MyTargetNativeAdapter(@NonNull Context adContext, @NonNull AdClientNativeAd nativeAd,
            int slotId) throws Exception {
        super(adContext, nativeAd);
        this.slotId = slotId;
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        myTargetNativeAd = new NativeAd(slotId, context);
        setUpCustomParams(myTargetNativeAd.getCustomParams(),
                getNativeAd().getParamParser().getTargetingParams());
        // Image and video downloads stay off; fillNative passes on only each image's URL, width
        // and height.
        myTargetNativeAd.setAutoLoadImages(false);
        myTargetNativeAd.setAutoLoadVideo(false);
        myTargetNativeAd.setListener(new NativeAd.NativeAdListener() {
            // One handler per load, created as an anonymous subclass and tagged MY_TARGET for
            // every event this listener reports.
            AdEventHandler delegate = new AdEventHandler(AdNetwork.MY_TARGET) {};

            @Override
            public void onLoad(NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onLoad");

                // Assets are filled before the load is reported, so they are in place when the
                // loaded event goes out.
                fillNative(nativeAd);
                delegate.onLoadedAd(context, getNativeAd(), true);
            }

            @Override
            public void onNoAd(String reason, NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onNoAd");

                delegate.onFailedToReceiveAd(context, getNativeAd(), reason);
            }

            @Override
            public void onClick(NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onClick");

                // A click is reported only while the rendered view is still reachable, and it uses
                // that view's context.
                if (viewWeakReference != null && viewWeakReference.get() != null) {
                    delegate.onClickedAd(viewWeakReference.get().getContext(), getNativeAd());
                }
            }

            @Override
            public void onShow(NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onShow");

                // The impression flag limits this report to once per adapter. The flag is set only
                // when a rendered view still exists, so a show before render or after the view is
                // collected reports nothing and leaves the flag unset.
                if (!isImpressionsSentBySupportNetwork()) {
                    if (viewWeakReference != null && viewWeakReference.get() != null) {
                        setShowedMinimalTimeFromSupportNetwork(true);
                        setImpressionsSentBySupportNetwork(true);
                        delegate.onReceivedAd(context, getNativeAd());
                    }
                }
            }

            @Override
            public void onVideoPlay(NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onVideoPlay");
            }

            @Override
            public void onVideoPause(NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onVideoPause");
            }

            @Override
            public void onVideoComplete(NativeAd nativeAd) {
                AdClientLog.d("AdClientSDK", "[MY_TARGET] [NATIVE] onVideoComplete");
            }
        });
        myTargetNativeAd.load();
    }

    private void setUpCustomParams(CustomParams customParams, TargetingParams targetingParams) {
        if (customParams != null && targetingParams != null) {
            // An age of zero or below counts as unset and is not passed on.
            if (targetingParams.getAge() > 0) {
                customParams.setAge(targetingParams.getAge());
            }
            if (targetingParams.getGender() != null) {
                // Gender maps to myTarget's numeric code: MALE becomes 1 and any other non-null
                // value becomes 2.
                customParams.setGender(targetingParams.getGender() == Gender.MALE ? 1 : 2);
            }
            if (targetingParams.getLanguage() != null) {
                customParams.setLang(targetingParams.getLanguage());
            }
        }
    }

    private void fillNative(NativeAd mtNativeAd) {
        NativePromoBanner mtNativePromoBanner = (NativePromoBanner) mtNativeAd.getBanner();

        //Assign basics textual assets
        addTextAsset("title_asset", mtNativePromoBanner.getTitle());
        addTextAsset("description_asset", mtNativePromoBanner.getDescription());
        mtNativePromoBanner.getAgeRestrictions();
        mtNativePromoBanner.getDisclaimer();
        mtNativePromoBanner.getAdvertisingLabel();

        //Assign basics image assets
        ImageData mtIcon = mtNativePromoBanner.getIcon();
        addImageAsset("icon_img", new AdImage(mtIcon.getUrl(), mtIcon.getWidth(), mtIcon.getHeight()));
        ImageData mtImage = mtNativePromoBanner.getImage();
        addImageAsset("main_img", new AdImage(mtImage.getUrl(), mtImage.getWidth(), mtImage.getHeight()));

        //Assign call to action textual asset
        addTextAsset("cta_asset", mtNativePromoBanner.getCtaText());

        // Extra assets depend on the navigation type. Store ads add the rating and use the
        // category as the subtitle, web ads use the domain as the subtitle, and any other type
        // adds neither.
        if (mtNativePromoBanner.getNavigationType().equals("store")) {
            addTextAsset("rating_asset", String.valueOf(mtNativePromoBanner.getRating()));
            mtNativePromoBanner.getVotes();
            addTextAsset("subtitle_asset", mtNativePromoBanner.getCategory());
            mtNativePromoBanner.getSubcategory();
        } else if (mtNativePromoBanner.getNavigationType().equals("web")) {
            addTextAsset("subtitle_asset", mtNativePromoBanner.getDomain());
        }
    }

    @Override
    protected void render(@NonNull AdClientNativeAdView adClientNativeAdView) {
        if (myTargetNativeAd != null) {
            viewWeakReference = new WeakReference<>(adClientNativeAdView);
            // Unregistering first detaches the ad from a previously rendered view, so a second
            // render moves tracking to the new view and to the clickable views the renderer
            // returns.
            myTargetNativeAd.unregisterView();
            myTargetNativeAd.registerView(adClientNativeAdView, getNativeAd().getRenderer().getClickableViews(adClientNativeAdView));
        }
    }

    @Override
    public void destroy() {
        if (myTargetNativeAd != null) {
            myTargetNativeAd.unregisterView();
        }
        // With the ad nulled, a later render does nothing until load runs again.
        myTargetNativeAd = null;
        super.destroy();
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return true;
    }
}
