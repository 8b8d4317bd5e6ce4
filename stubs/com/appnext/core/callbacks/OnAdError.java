// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
