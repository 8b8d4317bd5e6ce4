package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.util.AdClientLog;

/**
 * Native ad of Mobvista. The Mobvista SDK in use offers no native ad, so every load
 * is reported as a failure, nothing is rendered and no asset is ever filled.
 */
public class MobVistaNativeAdapter extends NativeAdNetworkSupport {

    /**
     * The network ids are accepted as the adapter passes them, but no SDK call takes them.
     */
    public MobVistaNativeAdapter(@NonNull Context context, @NonNull AdClientNativeAd nativeAd, String applicationId, String apiKey, String adUnitId) throws Exception {
        super(context, nativeAd);
    }

    @Override
    public void load(@NonNull Context context) throws Exception {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [NATIVE]: native ads not supported");
        AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.MOBVISTA) {};
        adEventHandler.onFailedToReceiveAd(context, getNativeAd(), "Mobvista native ads are not supported");
    }

    @Override
    protected void render(@NonNull AdClientNativeAdView adView) {
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
