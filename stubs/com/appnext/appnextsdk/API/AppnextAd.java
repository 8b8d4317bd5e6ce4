// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.appnextsdk.API;

/**
 * Every getter returns null here, unlike Appnext's populated ads.
 */
public class AppnextAd {
    public String getBannerID() {
        return null;
    }

    public String getCampaignID() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getImageURL() {
        return null;
    }

    public String getWideImageURL() {
        return null;
    }

    public String getCategories() {
        return null;
    }

    public String getStoreRating() {
        return null;
    }

    public String getStoreDownloads() {
        return null;
    }
}
