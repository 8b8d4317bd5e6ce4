// Stand-in for the MoPub SDK (com.mopub.common): device facts from the platform, no device id.
package com.mopub.common;

import android.os.Build;

public class ClientMetadata {
    private static final ClientMetadata INSTANCE = new ClientMetadata();

    private ClientMetadata() {
    }

    public static ClientMetadata getInstance() {
        return INSTANCE;
    }

    /**
     * Always null here; MoPub returns an id for the device.
     */
    public String getDeviceId() {
        return null;
    }

    public String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
