/*
 * Forwards MobFox banner callbacks to the shared ad listener base for one ad view, under the
 * MOB_FOX_2 network. Errors and no-fill become failure events, a load becomes a received event and
 * clicks become clicked events. Close and finish are only logged.
 */
package unnamed;

import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobfox.sdk.bannerads.BannerListener;

public class MobFoxBannerAdapter extends AbstractAdListener implements BannerListener{
    private AbstractAdClientView adClientView;

    public MobFoxBannerAdapter(final AbstractAdClientView adClientView) {
        super(AdNetwork.MOB_FOX_2);
        this.adClientView = adClientView;
    }

    @Override
    public void onBannerError(View view, Exception e) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [BANNER]: onBannerError: " + e.getMessage());
        // The exception message becomes the failure reason, and it can be null when the exception
        // carries no message.
        onFailedToReceiveAd(adClientView, e.getMessage());
    }

    @Override
    public void onBannerLoaded(View view) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [BANNER]: onBannerLoaded");
        onReceivedAd(adClientView);
    }

    @Override
    public void onBannerClosed(View view) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [BANNER]: onBannerClosed");
    }

    @Override
    public void onBannerFinished() {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [BANNER]: onBannerFinished");
    }

    @Override
    public void onBannerClicked(View view) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [BANNER]: onBannerClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onNoFill(View view) {
        AdClientLog.d("AdClientSDK", "[MOB_FOX] [BANNER]: onNoFill");
        // A no-fill result carries the fixed reason No Fill, kept separate from the exception path
        // above.
        onFailedToReceiveAd(adClientView, "No Fill");
    }
}
