// Stand-in for the AirPush SDK (com.znhf.vxpn203683): serves no ad.
package com.znhf.vxpn203683;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Main {
    public Main(Activity activity, AdListener adListener) {
    }

    /**
     * In this stub, both start methods always post NO_FILL on the main thread, unlike the real
     * SDK, which loads ads.
     */
    public void startInterstitialAd(AdConfig.AdType adType, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdListener.ErrorType.NO_FILL, "No ad"));
        }
    }

    public void showCachedAd(AdConfig.AdType adType, AdListener listener) {
    }

    public void start360BannerAd(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdListener.ErrorType.NO_FILL, "No ad"));
        }
    }

    public void remove360BannerAd(AdListener listener) {
    }
}
