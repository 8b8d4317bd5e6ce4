// Stand-in for the Inneractive SDK (com.inneractive.api.ads.sdk): serves no ad.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InneractiveInterstitialView {
    private InneractiveInterstitialAdListener listener;

    public InneractiveInterstitialView(Context context, String appId) {
    }

    public void setUserParams(InneractiveUserConfig config) {
    }

    public void setKeywords(String keywords) {
    }

    public void setInterstitialAdListener(InneractiveInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only posts inneractiveInterstitialFailed(this, NO_FILL) on the main looper; the loaded
     * callback never fires.
     */
    public void loadAd() {
        final InneractiveInterstitialAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.inneractiveInterstitialFailed(this, InneractiveErrorCode.NO_FILL));
        }
    }

    /**
     * Always false, so showAd(), empty here, shows nothing.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }

    public interface InneractiveInterstitialAdListener {
        void inneractiveInterstitialLoaded(InneractiveInterstitialView view);

        void inneractiveInterstitialFailed(InneractiveInterstitialView view, InneractiveErrorCode errorCode);

        void inneractiveInterstitialShown(InneractiveInterstitialView view);

        void inneractiveInterstitialClicked(InneractiveInterstitialView view);

        void inneractiveInterstitialDismissed(InneractiveInterstitialView view);

        void inneractiveInterstitialVideoCompleted(InneractiveInterstitialView view);

        void inneractiveAdWillOpenExternalApp(InneractiveAdView view);

        void inneractiveInternalBrowserDismissed(InneractiveAdView view);
    }
}
