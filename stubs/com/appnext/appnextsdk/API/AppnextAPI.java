// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AppnextAPI {
    private AppnextAdListener adListener;

    public AppnextAPI(Context context, String placementId) {
    }

    public void setAdListener(AppnextAdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnAdOpenedListener(OnAdOpened onAdOpened) {
    }

    public void loadAds(AppnextAdRequest request) {
        final AppnextAdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError("No Ads"));
        }
    }

    public void adClicked(AppnextAd ad) {
    }

    public void adImpression(AppnextAd ad) {
    }

    public void privacyClicked(AppnextAd ad) {
    }

    public void finish() {
    }

    public interface AppnextAdListener {
        void onAdsLoaded(ArrayList<AppnextAd> ads);

        void onError(String error);
    }

    public interface OnAdOpened {
        void storeOpened();

        void onError(String error);
    }
}
