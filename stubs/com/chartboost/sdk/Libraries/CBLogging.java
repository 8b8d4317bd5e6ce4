// Stand-in for the Chartboost SDK (com.chartboost.sdk): serves no ad.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level {
        ALL
    }
}
