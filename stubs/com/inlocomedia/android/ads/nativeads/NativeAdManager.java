// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;

public class NativeAdManager {
    /**
     * Never calls onAdReceived: only posts onAdError(NO_FILL) on the main looper.
     */
    public static void requestAd(Context context, AdRequest adRequest, RequestListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdError(AdError.NO_FILL));
        }
    }

    public interface RequestListener {
        void onAdReceived(NativeAdResponse response);

        void onAdError(AdError error);
    }
}
