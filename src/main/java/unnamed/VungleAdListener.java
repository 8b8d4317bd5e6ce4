/*
 * Handles Vungle initialisation and ad events for one placement and relays the results to the
 * shared listener on the main thread. A successful init loads the placement through the VunglePub
 * given with setVunglePub, and the first availability update decides load success or failure.
 * Start, end and failure events are posted to the main Looper. Init failure, ad end and every
 * onFailed call run recycle, which clears listeners and pauses VunglePub.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

public class VungleAdListener extends AbstractAdListener implements VungleAdEventListener, VungleInitListener {

	/**
	 * Static and bound to the main Looper, so every posted event runs on the UI thread whichever
	 * thread Vungle calls back on.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	private final AbstractAdClientView adClientView;
	private final String placementReferenceId;
	private VunglePub vunglePub;
    /**
     * Only the first availability update is acted on; later updates, whether available or not, are
     * ignored.
     */
    private boolean availabilityHandled;

	public VungleAdListener(AbstractAdClientView adClientView, String placementReferenceId) {
		super(AdNetwork.VUNGLE);
		this.adClientView = adClientView;
		this.placementReferenceId = placementReferenceId;
	}

	@Override
	public void onSuccess() {
		AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: onSuccess: placementReferenceId = " + placementReferenceId + ", vunglePub = " + vunglePub);
		// setVunglePub must be called before initialisation succeeds; otherwise the load is
		// reported as a failed initialisation.
		if (vunglePub != null) {
			vunglePub.loadAd(placementReferenceId);
		} else {
			onFailed(adClientView, "Initialisation is failed.");
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: onFailure");
		recycle();
		onFailed(adClientView, throwable.getMessage());
	}

	@Override
	public void onAdEnd(String placementReferenceId, final boolean wasSuccessfulView, final boolean wasCallToActionClicked) {
		AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: onAdEnd: wasSuccessfulView = " + wasSuccessfulView + ", wasCallToActionClicked = " + wasCallToActionClicked);
		// Clears listeners and pauses VunglePub before the end events are posted.
		recycle();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A successful view on a rewarded ad reports the reward and skips the click. For
				// example, successful, rewarded and clicked gives reward then close. A click is
				// reported only when that branch fails, and close always follows.
				if (wasSuccessfulView && adClientView.isRewarded()) {
					onRewardedAd(adClientView);
				} else if (wasCallToActionClicked) {
					onClickedAd(adClientView);
				}
				onClosedAd(adClientView);
			}
		});
	}

	@Override
	public void onAdStart(String placementId) {
		AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: onAdStart");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onReceivedAd(adClientView);
			}
		});
	}

	@Override
	public void onUnableToPlayAd(String placementId, String reason) {
		AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: onUnableToPlayAd");
		// Playback failures go through the same onFailed path as load failures, including recycle.
		onFailed(adClientView, reason);
	}

	@Override
	public void onAdAvailabilityUpdate(String placementId, final boolean isAdAvailable) {
		AdClientLog.d("AdClientSDK", "[VUNGLE] [" + adClientView.getAdType().toString() + "]: onAdAvailabilityUpdate, isAdAvailable = " + isAdAvailable);
        if (!availabilityHandled) {
            availabilityHandled = true;
            if (isAdAvailable) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadedAd(adClientView, isAdAvailable);
                    }
                });
            } else {
                // An unavailable first update reports "No ad" through onFailed, which also
                // recycles.
                this.onFailed(adClientView, "No ad");
            }
        }
	}

	/**
	 * Public so callers can report failures too. recycle runs at once on the calling thread, while
	 * the failure event is posted to the main thread.
	 */
	public void onFailed(final AbstractAdClientView adClientView, final String error) {
		recycle();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onFailedToReceiveAd(adClientView, error);
			}
		});
	}

	private void recycle() {
		// Does nothing until setVunglePub has supplied an instance.
		if (vunglePub != null) {
			vunglePub.clearEventListeners();
			vunglePub.onPause();
		}
	}

	public void setVunglePub(VunglePub vunglePub) {
		this.vunglePub = vunglePub;
	}

}
