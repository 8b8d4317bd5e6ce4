// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.layouts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class PNLayout {
    private LoadListener loadListener;

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setTrackListener(TrackListener listener) {
    }

    /**
     * In this stub, load always posts onPNLayoutLoadFail with "No fill" on the main thread, and
     * setTrackListener ignores its listener, unlike the real SDK, which loads and tracks ads.
     */
    public void load(Context context, String appToken, String placementName) {
        final LoadListener l = loadListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onPNLayoutLoadFail(this, new Exception("No fill")));
        }
    }

    public interface LoadListener {
        void onPNLayoutLoadFinish(PNLayout layout);

        void onPNLayoutLoadFail(PNLayout layout, Exception exception);
    }

    public interface TrackListener {
        void onPNLayoutTrackImpression(PNLayout layout);

        void onPNLayoutTrackClick(PNLayout layout);
    }
}
