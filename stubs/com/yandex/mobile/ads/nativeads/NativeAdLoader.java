// Stand-in for the Yandex Mobile Ads native SDK (com.yandex.mobile.ads.nativeads): serves no ad.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

public class NativeAdLoader {
    private OnLoadListener onLoadListener;

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    /**
     * In this stub, loadAd always posts onAdFailedToLoad with "No fill" on the main thread, so
     * neither loaded callback ever runs, unlike the real loader.
     */
    public void loadAd(AdRequest adRequest) {
        final OnLoadListener listener = onLoadListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new AdRequestError("No fill")));
        }
    }

    public interface OnLoadListener {
        void onAdFailedToLoad(AdRequestError error);

        void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd);

        void onContentAdLoaded(NativeContentAd nativeContentAd);
    }
}
