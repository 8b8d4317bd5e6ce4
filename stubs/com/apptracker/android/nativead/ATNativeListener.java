// Stand-in for the AppTracker (Leadbolt) SDK (com.apptracker.android): serves no ad.
package com.apptracker.android.nativead;

import java.util.List;

public interface ATNativeListener {
    void onAdsLoaded(List<ATNativeAd> ads);

    void onAdsFailed(String error);

    void onAdClicked(ATNativeAd ad);
}
