/*
 * Gives a fixed client positioning to a PositioningListener, ignoring the extra parameters. The
 * positioning is cloned once at construction, so later changes to the caller's object have no
 * effect. Each fillParams call posts the same clone to the listener through a Handler.
 */
package unnamed;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning;
import com.adclient.android.sdk.type.ParamsType;

import java.util.HashMap;

public class ClientPositioningProvider implements AdParamsProvider {
    @NonNull
    private final Handler handler = new Handler();
    @NonNull
    private final AdClientNativeAdPositioning.ClientPositioning positioning;

    public ClientPositioningProvider(@NonNull AdClientNativeAdPositioning.ClientPositioning positioning) {
        this.positioning = AdClientNativeAdPositioning.clone(positioning);
    }

    @Override
    public void fillParams(@NonNull HashMap<ParamsType, Object> extraParams, @NonNull final PositioningListener listener) {
        // Posting makes the listener always run asynchronously, never from inside
        // fillParams.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPositioningLoaded(positioning);
            }
        });
    }
}
