// Stand-in for the AirPush SDK (com.znhf.vxpn203683): serves no ad.
package com.znhf.vxpn203683;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final AdListener adListener;

    public AdView(Activity activity, AdListener adListener) {
        super(activity);
        this.adListener = adListener;
    }

    public static void setAdListener(AdListener adListener) {
    }

    public void setBannerType(String bannerType) {
    }

    public void setPlacementType(String placementType) {
    }

    /**
     * In this stub, loadAd always posts NO_FILL to the constructor's listener on the main thread,
     * unlike the real SDK, which loads an ad.
     */
    public void loadAd() {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdListener.ErrorType.NO_FILL, "No ad"));
        }
    }

    public void stopAd() {
    }
}
