// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.layouts;

public class PNLargeLayout extends PNLayout {
    public void show() {
    }

    public void setViewListener(ViewListener listener) {
    }

    public interface ViewListener {
        void onPNLayoutViewShown(PNLayout layout);

        void onPNLayoutViewHidden(PNLayout layout);
    }
}
