// Stand-in for the MoPub SDK (com.mopub.nativeads): serves no ad.
package com.mopub.nativeads;

import android.view.View;

/**
 * prepare, clear, destroy and the event listener setter do nothing here.
 */
public class NativeAd {
    private final BaseNativeAd baseNativeAd;

    NativeAd(BaseNativeAd baseNativeAd) {
        this.baseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
    }

    public void prepare(View view) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
