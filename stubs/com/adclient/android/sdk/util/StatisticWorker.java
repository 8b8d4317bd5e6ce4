// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.util;

import android.content.Context;

import unnamed.AdEventType;

public class StatisticWorker {
    public void sendEvent(Context context, AdEventType type, String message) {
    }
}
