package unnamed;

import android.location.Location;

/**
 * Process-wide fallback location for ad requests whose targeting has none.
 */
public class LocationProvider {
    /**
     * Created eagerly, so getInstance always returns this one object.
     */
    private static final LocationProvider INSTANCE = new LocationProvider();

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    /**
     * No location source feeds this provider, so no fallback location is known: always null.
     */
    public Location getLocation() {
        // Callers must handle a null location.
        return null;
    }
}
