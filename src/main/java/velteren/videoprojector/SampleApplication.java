package velteren.videoprojector;

import android.app.Activity;
import android.app.Application;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.type.ParamsType;

import java.util.HashMap;

/**
 * Holds the AdClient native ad of the start screen. Each load replaces the held ad, since the
 * start screen destroys it when it is destroyed.
 */
public class SampleApplication extends Application {

    private AdClientNativeAd nativeAd;

    public void loadNativeAd(Activity activity, HashMap<ParamsType, Object> config,
                             AdClientNativeAdRenderer renderer, ClientNativeAdListener listener) {
        // The previous ad is replaced without being destroyed here; the start screen destroys it.
        nativeAd = new AdClientNativeAd(activity);
        nativeAd.setConfiguration(activity, config);
        nativeAd.setRenderer(renderer);
        nativeAd.setClientNativeAdListener(listener);
        // Configuration, renderer and listener are set before load, so the load uses them and its
        // callbacks reach the listener.
        nativeAd.load(activity);
    }

    public boolean isNativeAdLoaded() {
        // False before the first loadNativeAd call.
        return nativeAd != null && nativeAd.isAdLoaded();
    }

    public AdClientNativeAd getNativeAd() {
        return nativeAd;
    }
}
