// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

public class AdClientNativeAdRenderer {
    private final AdClientNativeAdBinder binder;

    public AdClientNativeAdRenderer(AdClientNativeAdBinder binder) {
        this.binder = binder;
    }

    public void setClientNativeAdImageListener(ClientNativeAdImageListener listener) {
    }

    public AdClientNativeAdBinder getBinder() {
        return binder;
    }
}
