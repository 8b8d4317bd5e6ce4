/*
 * Translates Yandex banner callbacks into AbstractAdListener events for one ad view, calling the
 * base listener's method first in each. A load becomes a received ad, a failure carries the error
 * description, and opening counts as a click. Leaving the application also counts as a click
 * unless openInternal is set, and closing is only logged.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.yandex.mobile.ads.AdEventListener;
import com.yandex.mobile.ads.AdRequestError;

/**
 * Class used for forwarding lifecycle events from Yandex banner ads to {@see AbstractAdListener}.
 */
public class YandexBannerListener extends AdEventListener.SimpleAdEventListener {

    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.YANDEX) {};
    private AbstractAdClientView adClientView;
    /**
     * When true, leaving the application is not reported as a click; onAdOpened still reports one
     * either way.
     */
    private boolean openInternal;

    public YandexBannerListener(AbstractAdClientView adClientView, boolean openInternal) {
        this.adClientView = adClientView;
        this.openInternal = openInternal;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError error) {
        super.onAdFailedToLoad(error);
        // A null error yields an empty cause, so the failure is still forwarded.
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdFailedToLoad: " + (error != null ? error.getDescription() : ""));
        delegate.onFailedToReceiveAd(adClientView, error != null ? error.getDescription() : "");
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdLeftApplication");
        if (!openInternal) {
            delegate.onClickedAd(adClientView);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdLoaded");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdClientLog.d("AdClientSDK", "[YANDEX] [BANNER]: onAdOpened");
        delegate.onClickedAd(adClientView);
    }
}
