/*
 * Posts a delayed message with what code 1 on the main looper, and on arrival calls ad.a(context).
 * schedule() replaces any pending message and stores the context. Because only schedule() sets the
 * context, nothing runs before the first schedule or after cancel().
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;

public class AdRefreshHandler extends Handler {
  private Context context;
  private AdClientNativeAd ad;

  public AdRefreshHandler(Context context, AdClientNativeAd ad) {
    // The main looper makes handleMessage run on the main thread whatever thread schedules.
    super(context.getMainLooper());
    this.ad = ad;

  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1 && context != null) {
      ad.a(context);
    }
  }

  private void cancelScheduled() {
    if (this.hasMessages(1)) {
      this.removeMessages(1);
    }
  }

  /**
   * Synchronized, so the cancel, store and post steps of concurrent calls do not interleave. The
   * delay is in milliseconds.
   */
  public synchronized void schedule(Context context, long refreshInterval) {
    cancelScheduled();
    this.context = context;
    ad.j().a();
    sendMessageDelayed(obtainMessage(1), refreshInterval);
  }

  public void cancel() {
    cancelScheduled();
    context = null;
  }
}
