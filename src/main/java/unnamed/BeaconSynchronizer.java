/*
 * Starts background synchronization for one of four beacon lists held in a SyncData. Each public
 * method maps to its own BeaconSynchronization constant and passes it to startBeaconSync, which
 * hands the data to the inherited startSync. Every method is static synchronized, so all calls
 * lock on the class and run one at a time. Null data is ignored, and a failure is logged rather
 * than thrown.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;

public class BeaconSynchronizer extends SyncServiceLauncher {
    /**
     * Starts synchronization of the impression beacons.
     */
    public synchronized static void syncImpressionBeacons(
            final Context context, final String appKey, final SyncData syncData) {
        startBeaconSync(context, appKey, syncData, BeaconSynchronization.IMPRESSION_BEACONS_SYNCHRONIZATION);
    }

    public synchronized static void syncClickBeacons(
            final Context context, final String appKey, final SyncData syncData) {
        startBeaconSync(context, appKey, syncData, BeaconSynchronization.CLICK_BEACONS_SYNCHRONIZATION);
    }

    public synchronized static void syncNoImpressionBeacons(
            final Context context, final String appKey, final SyncData syncData) {
        startBeaconSync(context, appKey, syncData, BeaconSynchronization.NO_IMPRESSION_BEACONS_SYNCHRONIZATION);
    }

    public synchronized static void syncAdOpportunityBeacons(
            final Context context, final String appKey, final SyncData syncData) {
        startBeaconSync(context, appKey, syncData, BeaconSynchronization.AD_OPPORTUNITY_BEACONS_SYNCHRONIZATION);
    }

    /**
     * Every public method passes its own synchronization type, which selects the beacon list
     * handled from the same SyncData.
     */
    private synchronized static void startBeaconSync(
            final Context context, final String appKey, final SyncData syncData,
            final BeaconSynchronization syncType) {
        // A null SyncData returns without logging, so a failed parse upstream ends quietly here.
        if (syncData == null) {
            return;
        }
        try
        {
            // startSync is inherited from SyncServiceLauncher and runs while this class's lock is
            // held.
            BeaconSynchronizer.startSync(context, appKey, syncData,
                    syncType);
            AdClientLog.d("AdClientSDK", "Synchronization started...", null);
            AdClientLog.d("AdClientSDK", "Synchronization data : " + syncData);
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK",
                    "Error while requesting impression beacons synchronization.", e);
        }
    }
}
