// Stand-in for the Smaato SDK (com.smaato.soma): serves no ad.
package com.smaato.soma.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

/**
 * asyncLoadNewBanner only posts onFailedToLoadAd, and play does nothing.
 */
public class Video {
    private final AdSettings adSettings = new AdSettings();
    private VASTAdListener listener;

    public Video(Context context) {
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void setVastAdListener(VASTAdListener listener) {
        this.listener = listener;
    }

    public void asyncLoadNewBanner() {
        final VASTAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(l::onFailedToLoadAd);
        }
    }

    public void play() {
    }
}
