// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.type;

import java.util.Locale;

public enum ParamsType {
    AD_PLACEMENT_KEY, ADTYPE, AD_SERVER_URL, VIEW_BACKGROUND, TEXT_ALIGN, REFRESH_INTERVAL, CUSTOM,
    ADSERVING_FORCE_BANNER_ID, TITLE_BACKGROUND_RES_ID;

    public String getUrlField() {
        return name().toLowerCase(Locale.US);
    }
}
