// Stand-in for the AppLovin SDK (com.applovin): serves no ad.
package com.applovin.nativeAds;

import android.content.Context;

public interface AppLovinNativeAd {
    String getIconUrl();

    String getImageUrl();

    String getTitle();

    String getCaptionText();

    String getDescriptionText();

    float getStarRating();

    String getCtaText();

    String getClickUrl();

    String getImpressionTrackingUrl();

    void launchClickTarget(Context context);
}
