// Stand-in for the MoPub SDK (com.mopub.nativeads): serves no ad.
package com.mopub.nativeads;

public abstract class StaticNativeAd extends BaseNativeAd {
    public abstract String getTitle();

    public abstract String getText();

    public abstract String getCallToAction();

    public abstract String getIconImageUrl();

    public abstract String getMainImageUrl();

    public abstract Double getStarRating();
}
