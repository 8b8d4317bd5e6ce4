// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.util;

public class RefreshState {
    public void a() {
    }
}
