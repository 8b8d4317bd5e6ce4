// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads.nativeads;

import android.content.Context;

/**
 * Getters give null or 0 and performClick false; no ad backs it.
 */
public class NativeAdResponse {
    public String getIconUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getHighlightText() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public float getRating() {
        return 0;
    }

    public String getCallToAction() {
        return null;
    }

    public boolean performClick(Context context) {
        return false;
    }

    public void registerImpression(Context context) {
    }
}
