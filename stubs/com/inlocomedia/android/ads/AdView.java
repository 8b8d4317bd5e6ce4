// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private AdViewListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setType(AdType type) {
    }

    public void setAdListener(AdViewListener adListener) {
        this.adListener = adListener;
    }

    public void setLoadOnAttach(boolean loadOnAttach) {
    }

    /**
     * Only posts onAdError(this, NO_FILL) on the main looper; onAdViewReady never fires.
     */
    public void loadAd(AdRequest adRequest) {
        final AdViewListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdError(this, AdError.NO_FILL));
        }
    }

    public void destroy() {
    }

    public void pause(boolean finishing) {
    }

    public void resume() {
    }
}
