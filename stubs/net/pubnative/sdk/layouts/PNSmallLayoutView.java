// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.layouts;

import android.content.Context;
import android.widget.FrameLayout;

public class PNSmallLayoutView extends FrameLayout {
    public PNSmallLayoutView(Context context) {
        super(context);
    }
}
