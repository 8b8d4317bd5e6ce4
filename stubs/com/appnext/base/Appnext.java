// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
