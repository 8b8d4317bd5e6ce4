/*
 * Adds a reward to the AppNext listener: the end of a video is reported as a reward for the view,
 * and all other callbacks are inherited.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.appnext.core.callbacks.OnVideoEnded;

/**
 * Class used for forwarding lifecycle events from AppNext ads to {@see AbstractAdListener}.
 */
public class AppNextVideoListener extends AppNextListener implements OnVideoEnded {

    /**
     * Hides the inherited field of the same name; the constructor gives both fields the same view.
     */
    AbstractAdClientView adClientView;

    public AppNextVideoListener(AbstractAdClientView adClientView) {
        super(adClientView);
        this.adClientView = adClientView;
    }

    @Override
    public void videoEnded() {
        AdClientLog.d("AdClientSDK", "[APPNEXT] [" + adClientView.getAdType().toString() + "]: videoEnded");
        onRewardedAd(adClientView);
    }
}
