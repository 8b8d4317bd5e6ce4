// Stand-in for the MobFox SDK (com.mobfox.sdk): serves no ad.
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class Banner extends RelativeLayout {
    private BannerListener listener;

    public Banner(Context context, int width, int height) {
        super(context);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void setInventoryHash(String inventoryHash) {
    }

    /**
     * Only posts onNoFill(this) on the main looper when a listener is set.
     */
    public void load() {
        final BannerListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoFill(this));
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
