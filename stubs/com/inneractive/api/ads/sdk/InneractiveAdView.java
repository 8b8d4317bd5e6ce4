// Stand-in for the Inneractive SDK (com.inneractive.api.ads.sdk): serves no ad.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class InneractiveAdView extends RelativeLayout {
    private InneractiveBannerAdListener listener;

    public InneractiveAdView(Context context, String appId, AdType adType) {
        super(context);
    }

    public void setUserParams(InneractiveUserConfig config) {
    }

    public void setKeywords(String keywords) {
    }

    /**
     * Ignored: no automatic reload happens.
     */
    public void setRefreshInterval(int seconds) {
    }

    public void setBannerAdListener(InneractiveBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only posts inneractiveBannerFailed(this, NO_FILL) on the main looper;
     * inneractiveBannerLoaded never fires.
     */
    public void loadAd() {
        final InneractiveBannerAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.inneractiveBannerFailed(this, InneractiveErrorCode.NO_FILL));
        }
    }

    public void destroy() {
    }

    public enum AdType {
        Banner, Rectangle
    }

    public interface InneractiveBannerAdListener {
        void inneractiveBannerLoaded(InneractiveAdView view);

        void inneractiveBannerFailed(InneractiveAdView view, InneractiveErrorCode errorCode);

        void inneractiveBannerClicked(InneractiveAdView view);

        void inneractiveBannerExpanded(InneractiveAdView view);

        void inneractiveBannerCollapsed(InneractiveAdView view);

        void inneractiveBannerResized(InneractiveAdView view);

        void inneractiveAdWillOpenExternalApp(InneractiveAdView view);

        void inneractiveInternalBrowserDismissed(InneractiveAdView view);
    }
}
