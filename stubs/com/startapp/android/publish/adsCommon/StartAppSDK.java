// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public final class StartAppSDK {
    private StartAppSDK() {
    }

    public static void init(Activity activity, String appId, SDKAdPreferences preferences, boolean returnAds) {
    }
}
