// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * The constructor posts onFailedToReceiveAd to the main thread, so no ad is ever received.
 */
public class Banner extends RelativeLayout {
    public Banner(Context context, BannerListener listener) {
        super(context);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        }
    }
}
