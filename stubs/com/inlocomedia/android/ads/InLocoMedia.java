// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads;

import android.content.Context;

public class InLocoMedia {
    /**
     * Does nothing here; the SDK initializes itself.
     */
    public static void init(Context context, InLocoMediaOptions options) {
    }
}
