// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adclient.android.sdk.listeners.ClientAdListener;

public class AdClientInterstitial extends AbstractAdClientView {
    public AdClientInterstitial(Activity activity) {
        super(activity);
    }

    public void load() {
        for (final ClientAdListener listener : listeners) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
        }
    }

    public void show() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
