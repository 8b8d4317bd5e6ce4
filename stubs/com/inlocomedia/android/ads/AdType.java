// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads;

public enum AdType {
    DISPLAY_BANNER_SMALL,
    DISPLAY_BANNER_MEDIUM_RECTANGLE,
    DISPLAY_BANNER_FULL_IAB,
    DISPLAY_BANNER_TABLET
}
