// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): serves no ad.
package com.facebook.ads;

import java.util.Collection;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }

    public static void addTestDevices(Collection<String> deviceHashes) {
    }
}
