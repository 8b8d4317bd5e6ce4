// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.view;

import android.content.Context;
import android.webkit.WebView;

public abstract class AbstractAdClientView extends WebView {
    public AbstractAdClientView(Context context) {
        super(context);
    }
}
