package unnamed;

import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAdPositioning;
import com.adclient.android.sdk.type.ParamsType;

import java.util.HashMap;

/**
 * Supplies the ad positioning for the given request parameters.
 */
public interface AdParamsProvider {
  /**
   * Starts obtaining the positioning; the result is passed to {@code listener}.
   */
  void fillParams(@NonNull HashMap<ParamsType, Object> params, @NonNull PositioningListener listener);

  /**
   * A callback interface for {@link AdParamsProvider#fillParams(HashMap, PositioningListener)}.
   */
  interface PositioningListener {
    /**
     * Receives the loaded positioning.
     */
    void onPositioningLoaded(@NonNull AdClientNativeAdPositioning.ClientPositioning positioning);
  }
}
