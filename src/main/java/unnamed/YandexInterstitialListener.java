/*
 * Translates Yandex interstitial callbacks into AbstractAdListener events for one ad view, calling
 * the base listener's method first in each. Loading reports a ready ad, showing reports a received
 * ad, dismissal reports a closed ad, and a failure passes on the error description. Opening counts
 * as a click, as does leaving the application unless openInternal is set. onAdClosed is only
 * logged, so closing is reported from onInterstitialDismissed alone.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.InterstitialEventListener;

/**
 * Class used for forwarding lifecycle events from Yandex interstitial ads to {@see AbstractAdListener}.
 */
public class YandexInterstitialListener extends InterstitialEventListener.SimpleInterstitialEventListener {

    /**
     * An anonymous AbstractAdListener subclass, needed because this class already extends the
     * Yandex simple listener.
     */
    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.YANDEX) {};
    private AbstractAdClientView adClientView;
    private boolean openInternal;

    public YandexInterstitialListener(AbstractAdClientView adClientView, boolean openInternal) {
        this.adClientView = adClientView;
        this.openInternal = openInternal;
    }

    @Override
    public void onInterstitialDismissed() {
        super.onInterstitialDismissed();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialDismissed");
        delegate.onClosedAd(adClientView);
    }

    @Override
    public void onInterstitialFailedToLoad(AdRequestError adRequestError) {
        super.onInterstitialFailedToLoad(adRequestError);
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialFailedToLoad");
        // A null error is forwarded as a null cause, unlike the banner listener, which substitutes
        // an empty string.
        delegate.onFailedToReceiveAd(adClientView, adRequestError != null ? adRequestError.getDescription() : null);
    }

    @Override
    public void onInterstitialLoaded() {
        super.onInterstitialLoaded();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialLoaded");
        delegate.onLoadedAd(adClientView, true);
    }

    @Override
    public void onInterstitialShown() {
        super.onInterstitialShown();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onInterstitialShown");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onAdLeftApplication");
        // With openInternal true this callback forwards nothing, which leaves onAdOpened as the
        // only source of a click.
        if (!openInternal) {
            delegate.onClickedAd(adClientView);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdClientLog.d("AdClientSDK", "[YANDEX] [INT]: onAdOpened");
        delegate.onClickedAd(adClientView);
    }
}
