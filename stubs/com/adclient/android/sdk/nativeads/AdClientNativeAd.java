// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.adclient.android.sdk.type.ParamsType;

import java.util.HashMap;

public class AdClientNativeAd {
    private AdClientNativeAdRenderer renderer;
    private ClientNativeAdListener listener;

    public AdClientNativeAd(Context context) {
    }

    public static void displayImage(ImageView imageView, String url, ClientNativeAdImageListener listener) {
    }

    public static void executeOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void setConfiguration(Context context, HashMap<ParamsType, Object> configuration) {
    }

    public void setRenderer(AdClientNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public AdClientNativeAdRenderer getRenderer() {
        return renderer;
    }

    public void setClientNativeAdListener(ClientNativeAdListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        final ClientNativeAdListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onFailedToReceiveAd(this, false));
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public View getView(Context context) {
        AdClientNativeAdView view = new AdClientNativeAdView(context);
        LayoutInflater.from(context).inflate(renderer.getBinder().getLayoutId(), view);
        return view;
    }

    public void pause() {
    }

    public void resume(Context context) {
    }

    public void destroy() {
    }
}
