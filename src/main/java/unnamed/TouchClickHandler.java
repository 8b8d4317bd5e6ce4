/*
 * Decides whether a tap on the ad is tracked as a click. Ads that use an ad network fire clicks on
 * every touch release. Other ads start a 500 ms check on this Handler after each release that is
 * not filtered as a swipe. During that time the template can report its own click, open or close
 * through the on...Fired methods. When the delayed message runs and none was reported, the click
 * is tracked here as a fallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

public class TouchClickHandler extends Handler implements View.OnTouchListener {

    private boolean clickFired;
    private boolean closeFired;
    private boolean openFired;

    private float downX;
    private float upX;

    private float downY;
    private float upY;

    private boolean checkPending = false;

    private AbstractAdClientView adView;

    public TouchClickHandler(AbstractAdClientView adView) {
        this.adView = adView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only the down position is recorded; returning false leaves the event to the WebView.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();

            return false;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            if (adView != null) {

                if (adView.isUseAdNetwork()) {

                    // Network ads skip the swipe filter and the delay.
                    AdTracker.fireClicks(adView);

                } else {

                    upX = event.getX();
                    upY = event.getY();

                    // a touch that moved too far counts as a swipe, not a click
                    if (adView.getAdConfig().getClickConfig().filterSwipes) {
                        // Moving more than 100 px along either axis, e.g. down at x 10 and up at x
                        // 150 (140 apart), counts as a swipe, and nothing is tracked.
                        if (hasMovedHorizontally() || hasMovedVertically()) {
                            return false;
                        }
                    }

                    startClickCheck();
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true consumes move events, so the WebView does not receive them.
            return true;
        }

        return false;
    }

    private boolean hasMovedHorizontally() {
        return Math.abs(downX - upX) > 100;
    }

    private boolean hasMovedVertically() {
        return Math.abs(downY - upY) > 100;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        AdClientLog.d("AdClientSDK",
                " AdClientSynchronizationListener: make check for click , fired click=" + clickFired + " , fired close=" + closeFired);

        // the template reported nothing within the delay, so the click is tracked here
        if (!clickFired && !closeFired && !openFired) {

            clickFired = true;
            trackClick();
        }

        checkPending = false;
    }

    private void startClickCheck() {
        // Resetting the flags opens a new window for the template to report in. Removing any
        // earlier message means a quick second tap restarts the 500 ms wait instead of running two
        // checks.
        checkPending = true;
        clickFired = false;
        closeFired = false;
        openFired = false;
        cancelPendingCheck();
        // 500ms
        sendEmptyMessageDelayed(0, 500);
    }

    public void cancelPendingCheck() {
        // Message code 0 is the only one this handler sends.
        if (hasMessages(0)) {
            removeMessages(0);
        }
    }

    public void onClickFired() {
        AdClientLog.d("AdClientSDK", " AdClientSynchronizationListener: fired click");
        clickFired = true;
    }

    public void onCloseFired() {
        AdClientLog.d("AdClientSDK", " AdClientSynchronizationListener: fired close");
        closeFired = true;
    }

    public void onOpenFired() {
        AdClientLog.d("AdClientSDK", " AdClientSynchronizationListener: fired open");
        // The first open, when nothing else has fired, tracks the click at once and sets
        // openFired, so the pending check then skips it.
        if (!clickFired && !closeFired && !openFired) {
            openFired = true;
            trackClick();
        }
    }

    private void trackClick() {
        AdTracker.fireClicks(adView);
    }
}
