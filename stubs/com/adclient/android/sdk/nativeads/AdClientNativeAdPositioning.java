// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

public class AdClientNativeAdPositioning {
    public static ClientPositioning clone(ClientPositioning positioning) {
        ClientPositioning copy = new ClientPositioning();
        copy.fixedPositions.addAll(positioning.fixedPositions);
        copy.repeatingInterval = positioning.repeatingInterval;
        return copy;
    }

    /**
     * Fixed ad positions, and an interval at which ads repeat after the last one
     * ({@link Integer#MAX_VALUE}: no repeat).
     */
    public static class ClientPositioning {
        private final List<Integer> fixedPositions = new ArrayList<>();
        private int repeatingInterval = Integer.MAX_VALUE;

        public ClientPositioning addFixedPosition(int position) {
            fixedPositions.add(position);
            return this;
        }

        public ClientPositioning enableRepeatingPositions(int interval) {
            repeatingInterval = interval;
            return this;
        }

        public List<Integer> getFixedPositions() {
            return fixedPositions;
        }

        public int getRepeatingInterval() {
            return repeatingInterval;
        }
    }
}
