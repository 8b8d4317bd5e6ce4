/*
 * Packs a sync type, the SyncData and a server URL into an Intent and starts the
 * AdClientSynchronizer service with it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.adclient.android.sdk.synchronization.AdClientSynchronizer;
import com.adclient.android.sdk.type.ParamsType;

public class SyncServiceLauncher {
    /**
     * Static synchronized, so concurrent callers build and start their intents one at a time under
     * the class lock.
     */
    protected static synchronized void startSync(Context context, String url, SyncData syncData, BeaconSynchronization syncType) {
        Intent serviceIntent = new Intent(context, AdClientSynchronizer.class);
        // "syncType" and "syncData" are the extra keys the service has to read back.
        serviceIntent.putExtra("syncType", syncType);
        serviceIntent.putExtra("syncData", syncData);
        serviceIntent.putExtra(ParamsType.AD_SERVER_URL.getUrlField(), url);
        context.startService(serviceIntent);
    }
}
