/*
 * Passes myTarget banner events for one view to the inherited AbstractAdListener calls: load goes
 * to received, no-ad to failed with myTarget's reason, and click to clicked. Unlike the
 * interstitial listener, no separate loaded step is reported.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.my.target.ads.MyTargetView;

/**
 * Maps myTarget banner callbacks; for a banner a load already counts as received.
 */
public class MyTargetBannerListener extends AbstractAdListener implements MyTargetView.MyTargetViewListener {
    private final AbstractAdClientView adClientView;

    public MyTargetBannerListener(AbstractAdClientView adClientView) {
        super(AdNetwork.MY_TARGET);
        this.adClientView = adClientView;
    }

    @Override
    public void onLoad(MyTargetView view) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [BANNER]: onLoad");
        // No onLoadedAd call here; the banner is reported as received at once.
        onReceivedAd(adClientView);
    }

    @Override
    public void onNoAd(String reason, MyTargetView view) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [BANNER]: onNoAd: " + reason);
        onFailedToReceiveAd(adClientView, reason);
    }

    @Override
    public void onClick(MyTargetView view) {
        AdClientLog.d("AdClientSDK", "[MY_TARGET] [BANNER]: onClick");
        onClickedAd(adClientView);
    }
}
