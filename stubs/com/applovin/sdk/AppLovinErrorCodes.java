// Stand-in for the AppLovin SDK (com.applovin): serves no ad.
package com.applovin.sdk;

public class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
}
