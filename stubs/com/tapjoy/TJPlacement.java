// Stand-in for the Tapjoy SDK (com.tapjoy): serves no ad.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {
    private final TJPlacementListener listener;

    TJPlacement(TJPlacementListener listener) {
        this.listener = listener;
    }

    public void setMediationName(String mediationName) {
    }

    public void setAdapterVersion(String adapterVersion) {
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
    }

    /**
     * In this stub, requestContent always posts onRequestFailure with "No fill" on the main
     * thread, unlike the real SDK, which requests content.
     */
    public void requestContent() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFailure(this, new TJError("No fill")));
        }
    }

    public void showContent() {
    }

    public boolean isContentReady() {
        return false;
    }
}
