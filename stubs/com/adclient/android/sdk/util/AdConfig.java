// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.util;

public class AdConfig {
    private final ClickConfig clickConfig = new ClickConfig();

    public ClickConfig getClickConfig() {
        return clickConfig;
    }

    public static class ClickConfig {
        public boolean filterSwipes;
    }
}
