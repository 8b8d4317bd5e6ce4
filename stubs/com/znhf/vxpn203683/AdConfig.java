// Stand-in for the AirPush SDK (com.znhf.vxpn203683): serves no ad.
package com.znhf.vxpn203683;

/**
 * Every setter here ignores its value, unlike the real SDK, which stores it.
 */
public class AdConfig {
    public static void setTestMode(boolean testMode) {
    }

    public static void setCachingEnabled(boolean cachingEnabled) {
    }

    public static void setAppId(int appId) {
    }

    public static void setApiKey(String apiKey) {
    }

    public static void setPlacementId(int placementId) {
    }

    public enum AdType {
        smartwall,
        appwall,
        video,
        overlay,
        interstitial
    }
}
