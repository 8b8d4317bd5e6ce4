// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class AppnextAPI {
    private static ArrayList<AppnextAd> adsToServe;
    private AppnextAdListener adListener;

    public AppnextAPI(Context context, String placementId) {
    }

    public void setAdListener(AppnextAdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnAdOpenedListener(OnAdOpened onAdOpened) {
    }

    /**
     * Ads that later loads hand to their listener; null (the default) answers "No Ads".
     */
    public static void setAdsToServe(ArrayList<AppnextAd> ads) {
        adsToServe = ads;
    }

    /**
     * Ignores the request and reads the static list at call time, not when the post runs;
     * Appnext's fetches ads instead.
     */
    public void loadAds(AppnextAdRequest request) {
        final AppnextAdListener listener = adListener;
        final ArrayList<AppnextAd> ads = adsToServe;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ads == null) {
                    listener.onError("No Ads");
                } else {
                    listener.onAdsLoaded(ads);
                }
            });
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
