/*
 * Passes MobVista app wall load, receive and failure signals to the shared ad listener base for
 * one ad view, logging each one.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Listener without an SDK listener interface; the app wall code calls these methods directly.
 */
public class MobVistaAppWallListener extends AbstractAdListener {
    /**
     * The view reported with every event, fixed at construction.
     */
    private final AbstractAdClientView adClientView;

    public MobVistaAppWallListener(final AbstractAdClientView adClientView) {
        super(AdNetwork.MOBVISTA);
        this.adClientView = adClientView;
    }

    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [AppWall]: onAdLoaded");
        onLoadedAd(adClientView, true);
    }

    public void onAdReceived() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [AppWall]: onAdReceived");
        onReceivedAd(adClientView);
    }

    public void onFailedAd() {
        AdClientLog.d("AdClientSDK", "[MOBVISTA] [AppWall]: onFailedAd");
        // The failure is reported without a reason, using the single-argument form of the base
        // method.
        onFailedToReceiveAd(adClientView);
    }
}
