// Stand-in for the AppLovin SDK (com.applovin): serves no ad.
package com.applovin.sdk;

import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

public interface AppLovinNativeAdService {
    void loadNativeAds(int count, AppLovinNativeAdLoadListener listener);
}
