// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads;

import android.content.Context;

public class InLocoMediaOptions {
    public static InLocoMediaOptions getInstance(Context context) {
        return new InLocoMediaOptions();
    }

    public void setAdsKey(String adsKey) {
    }

    public void setLogEnabled(boolean logEnabled) {
    }

    public void setDevelopmentDevices(String[] developmentDevices) {
    }
}
