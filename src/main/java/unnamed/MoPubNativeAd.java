/*
 * Wraps one MoPub native request for the AdClient native ad. load() builds MoPubNative with a
 * listener, registers a static renderer and makes the request; the listener fills the assets and
 * stores the NativeAd before reporting the load. render() attaches an event listener and prepares
 * the AdClient view, keeping it in preparedView so destroy() can clear it before destroying the ad
 * and the MoPubNative.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;
import com.mopub.nativeads.ViewBinder;

/**
 * Adapts a MoPub static native ad: load() copies the loaded ad's assets, render() hands the
 * AdClient view to MoPub, which then reports the impression and the click.
 */
public class MoPubNativeAd extends NativeAdNetworkSupport {
    /**
     * Bound to MO_PUB; load, failure, impression and click events are all reported through it.
     */
    final AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.MO_PUB) {
    };
    private String adUnitId;
    private MoPubNative moPubNative;
    private NativeAd moPubNativeAd;
    /**
     * The view last passed to prepare; destroy() clears it from the ad before the ad itself is
     * destroyed.
     */
    private View preparedView;

    public MoPubNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String adUnitId) throws Exception {
        super(context, nativeAd);
        this.adUnitId = adUnitId;
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        moPubNative = new MoPubNative(context, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd loadedAd) {
                AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onNativeLoad");
                // Only static ads carry assets that AdClient can show; any other kind is a
                // failed load.
                if (!(loadedAd.getBaseNativeAd() instanceof StaticNativeAd)) {
                    // Reported with a fixed message, while a network failure below carries MoPub's
                    // error code.
                    adEventHandler.onFailedToReceiveAd(context, nativeAd, "Not a static native ad");
                    return;
                }
                StaticNativeAd ad = (StaticNativeAd) loadedAd.getBaseNativeAd();
                // Image sizes are passed as 0 by 0; the URLs are passed as MoPub returns them.
                addImageAsset("icon_img", new AdImage(ad.getIconImageUrl(), 0, 0));
                addImageAsset("main_img", new AdImage(ad.getMainImageUrl(), 0, 0));
                addTextAsset("title_asset", ad.getTitle());
                addTextAsset("description_asset", ad.getText());
                addTextAsset("cta_asset", ad.getCallToAction());
                // A null star rating leaves no rating_asset at all.
                if (ad.getStarRating() != null) {
                    addTextAsset("rating_asset", String.valueOf(ad.getStarRating()));
                }
                // Set only for a static ad whose assets were copied, so render() never prepares
                // any other kind.
                moPubNativeAd = loadedAd;
                adEventHandler.onLoadedAd(context, nativeAd, true);
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onNativeFail: " + errorCode);
                adEventHandler.onFailedToReceiveAd(context, nativeAd, "Error code: " + errorCode);
            }
        });
        // MoPub only delivers ads that a registered renderer supports; the ad itself is shown in
        // the AdClient view, so the renderer's layout is never inflated.
        moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(0).build()));
        // The outcome arrives later, in onNativeLoad or onNativeFail.
        moPubNative.makeRequest();
    }

    @Override
    protected synchronized void render(@NonNull final AdClientNativeAdView adClientNativeAdView) {
        // The support view is cleared; MoPub works on the AdClient view directly. Before a
        // successful load, render does nothing more.
        adClientNativeAdView.setCurrentSupportView(null);
        if (moPubNativeAd != null) {
            moPubNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override
                public void onImpression(View view) {
                    AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onImpression");
                    // Marks the impression as already counted by MoPub, then reports it as
                    // received with the current native ad.
                    setImpressionsSentBySupportNetwork(true);
                    adEventHandler.onReceivedAd(adClientNativeAdView.getContext(), getNativeAd());
                }

                @Override
                public void onClick(View view) {
                    AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: onClick");
                    adEventHandler.onClickedAd(adClientNativeAdView.getContext(), getNativeAd());
                }
            });
            // The event listener is set before prepare, so the first impression and click reach
            // it.
            moPubNativeAd.prepare(adClientNativeAdView);
            preparedView = adClientNativeAdView;
        }
    }

    @Override
    public void destroy() {
        // preparedView is checked on its own because render() may never have run; clear comes
        // before destroy.
        if (moPubNativeAd != null) {
            if (preparedView != null) {
                moPubNativeAd.clear(preparedView);
            }
            moPubNativeAd.destroy();
            moPubNativeAd = null;
        }
        if (moPubNative != null) {
            // Present once load() has run, whether or not an ad came back.
            moPubNative.destroy();
        }
        super.destroy();
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
