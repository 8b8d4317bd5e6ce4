// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.synchronization;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AdClientSynchronizer extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
