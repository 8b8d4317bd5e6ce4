// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.util;

import android.content.Context;

import unnamed.AdEventType;

public class NativeAdState {
    public void a(String bannerId) {
    }

    public void b(String placementKey) {
    }

    public void a(Context context, AdEventType type) {
    }

    public void a(Context context, AdEventType type, String message) {
    }
}
