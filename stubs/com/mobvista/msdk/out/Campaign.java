// Stand-in for the Mobvista SDK (com.mobvista.msdk.out): serves no ad.
package com.mobvista.msdk.out;

/**
 * Every getter gives null or 0 here; SDK campaigns carry ad data.
 */
public class Campaign {
    public String getAppName() {
        return null;
    }

    public String getAppDesc() {
        return null;
    }

    public String getAdCall() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public double getRating() {
        return 0;
    }
}
