// Stand-in for the Tapjoy SDK (com.tapjoy): serves no ad.
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoComplete(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoStart(TJPlacement placement);
}
