// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.layouts;

import android.content.Context;

public class PNSmallLayout extends PNLayout {
    private PNSmallLayoutView view;

    public PNSmallLayoutView getView(Context context) {
        if (view == null) {
            view = new PNSmallLayoutView(context);
        }
        return view;
    }

    public void startTrackingView() {
    }

    public void stopTrackingView() {
    }
}
