// Stand-in for the Mobvista SDK (com.mobvista.msdk.out): serves no ad.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * preload only posts onInterstitialLoadFail, and show does nothing, unlike the SDK.
 */
public class MVInterstitialHandler {
    private InterstitialListener listener;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        final InterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onInterstitialLoadFail("No fill"));
        }
    }

    public void show() {
    }
}
