// Stand-in for the Ogury Presage SDK (io.presage): serves no ad.
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.utils.IADHandler;

public class Presage {
    private static final Presage INSTANCE = new Presage();

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void start(String apiKey) {
    }

    /**
     * In this stub, load always posts onAdNotAvailable on the main thread and canShow stays false.
     */
    public void load(IADHandler handler) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(handler::onAdNotAvailable);
        }
    }

    public boolean canShow() {
        return false;
    }

    public void show(IADHandler handler) {
    }
}
