/*
 * Tracks the load of one Unity Ads placement with a timeout and maps the SDK's ready, start,
 * finish and error callbacks onto shared listener events. Readiness is judged by UnityAds.isReady
 * for the stored placementId, not the id passed to the callback. The load settles once through
 * resetTimer, on the first of ready, error, onUnityAdsLoadedAd or timeout. Finish sends a fallback
 * impression if no start was seen, then rewards and closes according to the finish state.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsListener extends AbstractAdListener implements IUnityAdsListener {

	/**
	 * Timeout in milliseconds before timeoutTask reports "No response from Unity server".
	 */
	private int TIME_WAITING = 7000;
    private Handler mHandler = new Handler();
    private boolean outcomeSettled;
    /**
     * Set when the ad starts, where onReceivedAd stands in for the impression, so onUnityAdsFinish
     * does not send a second one.
     */
    private boolean sendImpression;

	private final AbstractAdClientView adClientView;
	private String placementId;
	
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			didFailed("No response from Unity server");
		}
	};

	public UnityAdsListener(AbstractAdClientView adClientView, String placementId) {
		super(AdNetwork.UNITY_ADS);
		this.adClientView = adClientView;
		this.placementId = placementId; 
	}

	@Override
	public void onUnityAdsReady(String readyPlacementId) {
		AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsReady, UnityAds.isReady(placementId) = " + 
				UnityAds.isReady(placementId) + ", placementId = " + readyPlacementId + ", placementId = " + placementId);
		// Any ready callback settles the outcome, even one for another placement; if this
		// placement is not ready at that moment, the load is reported as failed.
		if (!outcomeSettled) {
			resetTimer();
			if (UnityAds.isReady(placementId)) {
				onLoadedAd(adClientView, true);
			} else {
				onFailedToReceiveAd(adClientView, "is not ready");
			}
		}
	}

	@Override
	public void onUnityAdsStart(String startedPlacementId) {
		AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsStart");
		onReceivedAd(adClientView);
		sendImpression = true;
	}

	@Override
	public void onUnityAdsFinish(String finishedPlacementId, UnityAds.FinishState finishState) {
		AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsFinish " +
			"finishState = " + finishState.name() + ", sendImpression = " + sendImpression);
		// If the start callback never arrived, finish still reports exactly one impression before
		// closing.
		if (!sendImpression) {
			sendImpression = true;
			onImpression(adClientView);
		}
		// Skipped ads close without reward; completed ads close, rewarded ones after the reward.
		if (finishState == UnityAds.FinishState.SKIPPED) {
			onClosedAd(adClientView);
		} else if (finishState == UnityAds.FinishState.COMPLETED) {
			// Any finish state other than SKIPPED or COMPLETED falls through both branches and
			// reports no close.
			if (adClientView.isRewarded()) onRewardedAd(adClientView);
			onClosedAd(adClientView);
		}
	}

	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
		AdClientLog.d("AdClientSDK", "[UNITY] [" + adClientView.getAdType().toString() + "]: onUnityAdsError");
		// Errors arriving after the load has settled are dropped by didFailed, so playback errors
		// raise no event.
		didFailed(unityAdsError.toString());
	}
	
	private void didFailed(final String error) {
		AdClientLog.d("AdClientSDK", "[UNITY] [INT]: didFailed: " + error);
		if (!outcomeSettled) {
			resetTimer();
            onFailedToReceiveAd(adClientView, error);
        }
    }

    public void startTimer() {
		mHandler.postDelayed(timeoutTask, TIME_WAITING);
	}

	/**
	 * Lets the caller settle the load directly, with the same readiness check as onUnityAdsReady;
	 * whichever runs first decides the outcome.
	 */
	public void onUnityAdsLoadedAd() {
		if (!outcomeSettled) {
			resetTimer();
			if (UnityAds.isReady(placementId)) {
				onLoadedAd(adClientView, true);
			} else {
				onFailedToReceiveAd(adClientView, "is not ready");
			}
		}
  }

	private void resetTimer() {
		outcomeSettled = true;
		mHandler.removeCallbacks(timeoutTask);
	}
}
