// Stand-in for the Inneractive SDK (com.inneractive.api.ads.sdk): serves no ad.
package com.inneractive.api.ads.sdk;

public class InneractiveVideoConfig {
    public InneractiveVideoConfig() {
    }

    public void setMaxWifiBitrate(int bitrate) {
    }
}
