// Stand-in for the Inneractive SDK (com.inneractive.api.ads.sdk): serves no ad.
package com.inneractive.api.ads.sdk;

import android.content.Context;

public class InneractiveAdManager {
    public static void initialize(Context context) {
    }

    public static void destroy() {
    }

    public static void setVideoParams(InneractiveVideoConfig config) {
    }
}
