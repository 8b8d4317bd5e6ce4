// Stand-in for the myTarget SDK (com.my.target.nativeads): serves no ad.
package com.my.target.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.ads.CustomParams;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.List;

/**
 * load only posts onNoAd, and getBanner is always null, so callers never get a promo banner from
 * it.
 */
public class NativeAd {
    private final CustomParams customParams = new CustomParams();
    private NativeAdListener listener;

    public NativeAd(int slotId, Context context) {
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setAutoLoadImages(boolean autoLoad) {
    }

    public void setAutoLoadVideo(boolean autoLoad) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAd("No ad", this));
        }
    }

    public NativePromoBanner getBanner() {
        return null;
    }

    public void registerView(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public interface NativeAdListener {
        void onLoad(NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }
}
