// Stand-in for the myTarget SDK (com.my.target.ads): serves no ad.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * load only posts onNoAd on the main thread, and the slot and lifecycle calls have no effect.
 */
public class MyTargetView extends RelativeLayout {
    private final CustomParams customParams = new CustomParams();
    private MyTargetViewListener listener;

    public MyTargetView(Context context) {
        super(context);
    }

    public void init(int slotId, boolean trackingEnvironmentEnabled) {
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        final MyTargetViewListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAd("No ad", this));
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);
    }
}
