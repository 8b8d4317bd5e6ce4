// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdClientNativeAdView extends FrameLayout {
    public AdClientNativeAdView(Context context) {
        super(context);
    }

    public View g() {
        return getChildAt(0);
    }

    public void setCurrentSupportView(View view) {
    }
}
