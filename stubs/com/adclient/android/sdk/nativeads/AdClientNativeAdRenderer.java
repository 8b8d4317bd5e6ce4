// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

import android.view.View;

import java.util.List;

import unnamed.AdViewHolder;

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

    public View getViewByKey(AdClientNativeAdView adView, String key) {
        return adView.findViewById(binder.c(key));
    }

    public List<View> getClickableViews(AdClientNativeAdView adView) {
        return AdViewHolder.create(adView, binder).getClickableViews(binder);
    }

    public void setOnClickListener(AdClientNativeAdView adView, View.OnClickListener listener) {
        for (View view : getClickableViews(adView)) {
            view.setOnClickListener(listener);
        }
    }
}
