/*
 * Drives one Tapjoy placement request and turns its callbacks into shared listener events,
 * guarding the load outcome with a timeout. After connecting, it requests content from the
 * placement given through setPlacement. The load outcome is settled once, by whichever comes first
 * of content ready, connect failure, request failure or the timer. Each of these calls resetTimer,
 * which sets outcomeSettled and removes the pending timeout. Show, dismiss and reward callbacks
 * are reported whether or not the outcome has settled.
 */
package unnamed;

import android.os.Handler;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;

public class TapjoyAdListener extends AbstractAdListener implements TJConnectListener, TJPlacementListener, TJPlacementVideoListener {

	/**
	 * Null until setPlacement is called. If it is still null when the connection succeeds, no
	 * content is requested and only the timeout can end the wait.
	 */
	private TJPlacement placement;
	/**
	 * Timeout delay in milliseconds passed to postDelayed, so 7000 gives a seven-second wait.
	 */
	private int TIME_WAITING = 7000;
	/**
	 * Once true, later load outcomes, including the timeout, are ignored, so only the first of
	 * success, failure or timeout is reported.
	 */
	private boolean outcomeSettled = false;
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs this listener; that thread needs a Looper.
	 */
	private Handler mHandler = new Handler();
	private final AbstractAdClientView adClientView;

	/**
	 * Runs after TIME_WAITING unless resetTimer has removed it first, and reports the timeout
	 * through didFailed.
	 */
	private Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			didFailed("No response from Tapjoy server");
		}
	};

	public TapjoyAdListener(AbstractAdClientView adClientView) {
		super(AdNetwork.TAPJOY);
		this.adClientView = adClientView;
	}

	public void setPlacement(TJPlacement placement) {
		this.placement = placement;
	}

	@Override
	public void onConnectFailure() {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onConnectFailure");
		if (!outcomeSettled) {
			resetTimer();
			onFailedToReceiveAd(adClientView, "onConnectFailure");
		}
	}

	@Override
	public void onConnectSuccess() {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onConnectSuccess");
		// setPlacement must be called before the connection succeeds, otherwise the content
		// request is never made.
		if (placement != null) {
			placement.requestContent();
		}
	}

	@Override
	public void onContentDismiss(TJPlacement placement) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onContentDismiss");
		onClosedAd(adClientView);
	}

	@Override
	public void onContentReady(TJPlacement placement) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onContentReady");
		if (!outcomeSettled) {
			resetTimer();
			// Settles the outcome using the placement's isContentReady, so a ready callback with
			// that flag false is reported as not loaded rather than as a failure.
			onLoadedAd(adClientView, placement.isContentReady());
		}
	}

	@Override
	public void onContentShow(TJPlacement placement) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onContentShow");
		onReceivedAd(adClientView);
	}

	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onPurchaseRequest");
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError error) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onRequestFailure: " + error.message);
		if (!outcomeSettled) {
			resetTimer();
			onFailedToReceiveAd(adClientView, error.message);
		}
	}

	@Override
	public void onRequestSuccess(TJPlacement placement) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onRequestSuccess");
	}

	@Override
	public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onRewardRequest");
		// A reward is reported for every reward request; the item id and quantity are not checked.
		onRewardedAd(adClientView);
	}

	@Override
	public void onVideoComplete(TJPlacement placement) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onVideoComplete");
	}

	@Override
	public void onVideoError(TJPlacement placement, String message) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onVideoError");
	}

	@Override
	public void onVideoStart(TJPlacement placement) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [" + adClientView.getAdType() + "]: onVideoStart");
	}

	private void didFailed(final String error) {
		AdClientLog.d("AdClientSDK", "[TAPJOY] [INT]: didFailed: " + error);
		// Shares the outcomeSettled guard with the callback failures, so a timeout that fires
		// after settling reports nothing.
		if (!outcomeSettled) {
			resetTimer();
			onFailedToReceiveAd(adClientView, error);
		}
	}

	/**
	 * Must be called after the request starts; if nothing settles within TIME_WAITING the timeout task
	 * reports a failure.
	 */
	public void startTimer() {
		mHandler.postDelayed(timeoutTask, TIME_WAITING);
	}

	/**
	 * Settles the outcome and cancels the pending timeout. Every outcome path calls this, and it
	 * is public so callers can also stop the wait.
	 */
	public void resetTimer() {
		outcomeSettled = true;
		mHandler.removeCallbacks(timeoutTask);
	}

}
