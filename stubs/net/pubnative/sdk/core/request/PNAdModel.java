// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.core.request;

public class PNAdModel {
    public void setListener(Listener listener) {
    }

    public interface Listener {
        void onPNAdImpression(PNAdModel model);

        void onPNAdClick(PNAdModel model);
    }
}
