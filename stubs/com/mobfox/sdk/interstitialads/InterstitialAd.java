// Stand-in for the MobFox SDK (com.mobfox.sdk): serves no ad.
package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * load only posts a failure on the main thread, and show does nothing; the SDK can also load and
 * show ads.
 */
public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void setInventoryHash(String inventoryHash) {
    }

    public void load() {
        final InterstitialAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialFailed(this, new Exception("No fill")));
        }
    }

    public void show() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
