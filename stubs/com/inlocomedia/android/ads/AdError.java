// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads;

public enum AdError {
    NO_FILL
}
