// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

/**
 * All getters return null or 0, and sendClick and sendImpression do nothing.
 */
public class NativeAdDetails {
    public enum CampaignAction {
        OPEN_MARKET
    }

    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getCategory() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public float getRating() {
        return 0f;
    }

    public CampaignAction getCampaignAction() {
        return null;
    }

    public void sendClick(Context context) {
    }

    public void sendImpression(Context context) {
    }
}
