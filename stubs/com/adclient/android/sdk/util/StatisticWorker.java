// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdEventType;

public class StatisticWorker {
    private final List<AdEventType> sentEvents = new ArrayList<>();

    public void sendEvent(Context context, AdEventType type, String message) {
        sentEvents.add(type);
    }

    public List<AdEventType> getSentEvents() {
        return sentEvents;
    }
}
