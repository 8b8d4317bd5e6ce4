// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.core.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PNRequest {
    /**
     * In this stub, start always posts onPNRequestLoadFail with "No fill" on the main thread,
     * unlike the real SDK, which requests an ad.
     */
    public void start(Context context, String appToken, String placementName, Listener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPNRequestLoadFail(this, new Exception("No fill")));
        }
    }

    public interface Listener {
        void onPNRequestLoadFinish(PNRequest request, PNAdModel ad);

        void onPNRequestLoadFail(PNRequest request, Exception exception);
    }
}
