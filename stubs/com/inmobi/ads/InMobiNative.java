// Stand-in for the InMobi SDK (com.inmobi.ads): serves no ad.
package com.inmobi.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

public class InMobiNative {
    private final NativeAdListener listener;

    public InMobiNative(Activity activity, long placementId, NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Only posts onAdLoadFailed with a "No fill" status on the main looper; onAdLoadSucceeded
     * never fires.
     */
    public void load() {
        final NativeAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill")));
        }
    }

    /**
     * Always null here, unlike a loaded ad.
     */
    public Object getAdContent() {
        return null;
    }

    public static void bind(View view, InMobiNative ad) {
    }

    public static void unbind(View view) {
    }

    public void setNativeAdEventListener(NativeAdEventsListener listener) {
    }

    public void reportAdClickAndOpenLandingPage(Map<String, String> params) {
    }

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdDismissed(InMobiNative ad);

        void onAdDisplayed(InMobiNative ad);

        void onUserLeftApplication(InMobiNative ad);
    }

    public interface NativeAdEventsListener {
        void onAdImpressed(InMobiNative ad);
    }
}
