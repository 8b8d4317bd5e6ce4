// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    private static boolean registered;

    public static void setRegistered(boolean isRegistered) {
        registered = isRegistered;
    }

    public static boolean isRegistered(Context context) {
        return registered;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
