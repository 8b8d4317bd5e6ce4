// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.core.adapter.request;

import android.view.View;

import net.pubnative.sdk.core.request.PNAdModel;

public class PubnativeHelper {
    private PNAdModel adModel;

    public void setAdModel(PNAdModel adModel) {
        this.adModel = adModel;
    }

    public PNAdModel getAdModel() {
        return adModel;
    }

    /**
     * The content getters return null or 0 whatever model is set, unlike the real helper, which
     * reads the ad.
     */
    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getBannerUrl() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public float getStarRating() {
        return 0;
    }

    public String getContentInfoImageUrl() {
        return null;
    }

    public String getContentInfoClickUrl() {
        return null;
    }

    public void startTracking(View view) {
    }

    public void stopTracking() {
    }
}
