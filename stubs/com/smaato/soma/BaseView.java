// Stand-in for the Smaato SOMA SDK (com.smaato.soma): serves no ad.
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;

/**
 * asyncLoadNewBanner hands the listener a banner with ERROR status, code NO_AD_AVAILABLE and a
 * null downloader, never an ad, and the banner state listener is dropped.
 */
public class BaseView extends RelativeLayout {
    private static final ReceivedBannerInterface NO_AD = new ReceivedBannerInterface() {
        @Override
        public BannerStatus getStatus() {
            return BannerStatus.ERROR;
        }

        @Override
        public Object getErrorCode() {
            return "NO_AD_AVAILABLE";
        }

        @Override
        public String getErrorMessage() {
            return "No ad";
        }
    };

    private final AdSettings adSettings = new AdSettings();
    private AdListenerInterface adListener;

    public BaseView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public void addAdListener(AdListenerInterface listener) {
        this.adListener = listener;
    }

    public void setBannerStateListener(BannerStateListener listener) {
    }

    public void asyncLoadNewBanner() {
        final AdListenerInterface l = adListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    l.onReceiveAd(null, NO_AD);
                } catch (AdReceiveFailed e) {
                    // The stand-in's listener may refuse the banner; there is nothing to undo.
                }
            });
        }
    }
}
