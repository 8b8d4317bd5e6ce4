/*
 * Translates AdMob banner callbacks into AbstractAdListener events for one ad view. A load becomes
 * a received ad, a load failure becomes a failure carrying the error code, and an opened ad counts
 * as a click.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.android.gms.ads.AdListener;

/**
 * Class used for forwarding lifecycle events from AdMob banner ads to {@see AbstractAdListener}.
 */
public class    AdMobBannerListener extends AdListener {

    /**
     * An anonymous AbstractAdListener subclass does the forwarding, because this class already
     * extends the AdMob AdListener and Java allows only one superclass.
     */
    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.AD_MOB) {};
    private final AbstractAdClientView adClientView;

    public AdMobBannerListener(AbstractAdClientView adClientView) {
        this.adClientView = adClientView;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        AdClientLog.d("AdClientSDK", "[ADMOB] [BANNER]: onAdFailedToLoad");
        delegate.onFailedToReceiveAd(adClientView, "Error: " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [BANNER]: onAdLoaded");
        delegate.onReceivedAd(adClientView);
    }

    @Override
    public void onAdOpened() {
        AdClientLog.d("AdClientSDK", "[ADMOB] [BANNER]: onAdOpened");
        delegate.onClickedAd(adClientView);
    }
}
