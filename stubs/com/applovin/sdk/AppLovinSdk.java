// Stand-in for the AppLovin SDK (com.applovin): serves no ad.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return new AppLovinSdk();
    }

    /**
     * Both services fail every request with NO_FILL, unlike AppLovin's, which do work.
     */
    public AppLovinNativeAdService getNativeAdService() {
        return (count, listener) -> {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdsFailedToLoad(AppLovinErrorCodes.NO_FILL));
            }
        };
    }

    public AppLovinPostbackService getPostbackService() {
        return (url, listener) -> {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onPostbackFailure(url, AppLovinErrorCodes.NO_FILL));
            }
        };
    }
}
