/*
 * Forwards MoPub rewarded-video callbacks to the shared ad listener base for one ad view, under
 * the MoPub network. Load success and failure map to loaded and failed events, and the start of
 * the video maps to received. Clicks and closing map to clicked and closed events, and completion
 * maps to a reward event. Playback errors are only logged, so no failure event follows them.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

public class MoPubRewardedVideoAdapter extends AbstractAdListener implements MoPubRewardedVideoListener {
    /**
     * Target of every forwarded event; the ad unit IDs passed to the callbacks are never read.
     */
    private final AbstractAdClientView adClientView;

    public MoPubRewardedVideoAdapter(final AbstractAdClientView adClientView) {
        super(AdNetwork.MO_PUB);
        this.adClientView = adClientView;
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: onRewardedVideoLoadSuccess");
        onLoadedAd(adClientView, true);
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode moPubErrorCode) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: onRewardedVideoLoadFailure: " + moPubErrorCode.toString());
        // Unlike the interstitial adapter, the raw error code text is passed as the reason without
        // a network prefix.
        onFailedToReceiveAd(adClientView, moPubErrorCode.toString());
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: onRewardedVideoStarted");
        onReceivedAd(adClientView);
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode moPubErrorCode) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: onRewardedVideoPlaybackError");
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: onRewardedVideoClicked");
        onClickedAd(adClientView);
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: onRewardedVideoClosed");
        onClosedAd(adClientView);
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward moPubReward) {
        AdClientLog.d("AdClientSDK", "[MOPUB] [REWARDED]: onRewardedVideoCompleted");
        onRewardedAd(adClientView);
    }
}
