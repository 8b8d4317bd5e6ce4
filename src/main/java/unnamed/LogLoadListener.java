package unnamed;

import android.util.Log;

/**
 * Default loader listener: a successful load does nothing, while a failure goes to Android's error
 * log with its code.
 */
public class LogLoadListener implements NativeAdListener {
    @Override
    public void onLoaded(YouAppiNativeLoader loader) {

    }

    @Override
    public void onLoadFailed(Exception error, LoadError errorCode) {
        Log.e("YouAppi-SDK-Native", "Failed loading YouAppi native ad with error code: " + errorCode, error);
    }
}
