/*
 * Forwards AppNext callbacks for loading, opening, clicking, closing and errors as
 * AbstractAdListener events for one ad view. Opening counts as received, and the error message is
 * passed as the failure cause. A load is reported 500 ms after its callback rather than at once.
 * AppNextVideoListener extends this class to add a reward event.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class AppNextListener extends AbstractAdListener implements OnAdClicked, OnAdClosed, OnAdError, OnAdLoaded, OnAdOpened {

    /**
     * Package-private; the subclass AppNextVideoListener declares its own field of the same name
     * that holds the same view.
     */
    AbstractAdClientView adClientView;

    public AppNextListener(AbstractAdClientView adClientView) {
        super(AdNetwork.APPNEXT);
        this.adClientView = adClientView;
    }

    @Override
    public void adLoaded(String placementId) {
        AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString() + "]: adLoaded");
        // The no-argument Handler posts to the calling thread's Looper, so adLoaded must arrive on
        // a thread that has one; placementId is not used.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoadedAd(adClientView, true);
            }
        }, 500);

    }

    @Override
    public void adClicked() {
        AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString() + "] : adClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void adError(String message) {
        AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString() + "]: adError: " + message);
        onFailedToReceiveAd(adClientView, message);
    }

    @Override
    public void onAdClosed() {
        AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString() + "]: onAdClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void adOpened() {
        AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString() + "] : adOpened");
        onReceivedAd(adClientView);
    }
}
