// Stand-in for the AppTracker (Leadbolt) SDK (com.apptracker.android): serves no ad.
package com.apptracker.android.nativead;

import android.view.View;

/**
 * Getters give null here, not the ad's content.
 */
public class ATNativeAd {
    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getIconURL() {
        return null;
    }

    public String getImageURL() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }
}
