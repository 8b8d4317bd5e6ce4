// Stand-in for the Chartboost SDK (com.chartboost.sdk): serves no ad.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }

    public enum CBClickError {
    }
}
