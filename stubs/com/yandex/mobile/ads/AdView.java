// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): serves no ad.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdEventListener adEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void shouldOpenLinksInApp(boolean openLinksInApp) {
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    /**
     * In this stub, loadAd always posts onAdFailedToLoad with "No fill" on the main thread to the
     * listener set beforehand, unlike the real view, which loads a banner.
     */
    public void loadAd(AdRequest adRequest) {
        final AdEventListener listener = adEventListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new AdRequestError("No fill")));
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
