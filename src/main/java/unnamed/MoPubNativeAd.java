package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;

/**
 * Native ad of MoPub. The MoPub SDK in use offers no native ad, so every load
 * is reported as a failure, nothing is rendered and no asset is ever filled.
 */
public class MoPubNativeAd extends NativeAdNetworkSupport {

    /**
     * The ad unit id is accepted as the adapter passes it, but no SDK call takes it.
     */
    public MoPubNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String adUnitId) throws Exception {
        super(context, nativeAd);
    }

    @Override
    public void load(@NonNull Context context) throws Exception {
        AdClientLog.d("AdClientSDK", "[MOPUB] [NATIVE]: native ads not supported");
        AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.MO_PUB) {};
        adEventHandler.onFailedToReceiveAd(context, getNativeAd(), "MoPub native ads are not supported");
    }

    @Override
    protected void render(@NonNull AdClientNativeAdView adView) {
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
