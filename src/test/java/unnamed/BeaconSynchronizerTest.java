/*
 * Checks that BeaconSynchronizer's static methods start the AdClientSynchronizer service. The
 * intent carries a BeaconSynchronization value under syncType, the SyncData under syncData and the
 * server URL under the AD_SERVER_URL url field. Started services are read back from the
 * application's shadow one at a time, in start order. Null data starts no service, and the last
 * test passes the intent through a Parcel to show the SyncData extra can still be read.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import com.adclient.android.sdk.synchronization.AdClientSynchronizer;
import com.adclient.android.sdk.type.ParamsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeaconSynchronizerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextService() {
        // Removes and returns the oldest recorded service start, or null when none is left.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void impressionBeaconsAreHandedToTheSynchronizerService() {
        SyncData data = new SyncData();
        data.setImpressionBeacons(new String[] {"http://127.0.0.1/imp"});

        BeaconSynchronizer.syncImpressionBeacons(app, "http://127.0.0.1/server", data);

        Intent intent = nextService();
        assertEquals(AdClientSynchronizer.class.getName(), intent.getComponent().getClassName());
        assertEquals(BeaconSynchronization.IMPRESSION_BEACONS_SYNCHRONIZATION, intent.getSerializableExtra("syncType"));
        // The beacon arrays are compared by content, so a copied SyncData also passes.
        assertArrayEquals(data.getImpressionBeacons(), ((SyncData) intent.getSerializableExtra("syncData")).getImpressionBeacons());
        assertEquals("http://127.0.0.1/server", intent.getStringExtra(ParamsType.AD_SERVER_URL.getUrlField()));
    }

    @Test
    public void eachBeaconKindHasItsOwnSyncTypeAndNullDataStartsNothing() {
        SyncData data = new SyncData();
        // Empty SyncData still starts the service; the three calls queue three intents, checked in
        // the same order.
        BeaconSynchronizer.syncNoImpressionBeacons(app, "u", data);
        BeaconSynchronizer.syncClickBeacons(app, "u", data);
        BeaconSynchronizer.syncAdOpportunityBeacons(app, "u", data);
        assertEquals(BeaconSynchronization.NO_IMPRESSION_BEACONS_SYNCHRONIZATION, nextService().getSerializableExtra("syncType"));
        assertEquals(BeaconSynchronization.CLICK_BEACONS_SYNCHRONIZATION, nextService().getSerializableExtra("syncType"));
        assertEquals(BeaconSynchronization.AD_OPPORTUNITY_BEACONS_SYNCHRONIZATION, nextService().getSerializableExtra("syncType"));

        BeaconSynchronizer.syncImpressionBeacons(app, "u", null);
        BeaconSynchronizer.syncClickBeacons(app, "u", null);
        // Neither null call started anything, so the queue is empty.
        assertNull(nextService());
    }

    @Test
    public void theSyncDataSurvivesBeingParcelledToTheService() {
        SyncData data = new SyncData();
        data.setNetwork(AdNetwork.AD_MOB);
        data.setAdOpportunityBeacons(new String[] {"http://127.0.0.1/opp"});
        BeaconSynchronizer.syncAdOpportunityBeacons(app, "u", data);

        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back forces the Serializable extra through
        // real serialization.
        nextService().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // SyncData's class loader is set on the extras so the object can be rebuilt after
        // unparcelling.
        received.setExtrasClassLoader(SyncData.class.getClassLoader());
        assertArrayEquals(data.getAdOpportunityBeacons(), ((SyncData) received.getSerializableExtra("syncData")).getAdOpportunityBeacons());
    }
}
