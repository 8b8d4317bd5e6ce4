// Stand-in for the MoPub SDK (com.mopub.common.util): pixel to DIP conversion.
package com.mopub.common.util;

import android.content.Context;

public class Dips {
    public static int pixelsToIntDips(float pixels, Context context) {
        return (int) (pixels / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
