/*
 * Checks three things: how a network's JSON config becomes an AdClientConfig and its SyncData, how
 * AdResponseParser fills SyncData from an ad response, and which config keys are required.
 * SyncData fields that have no getter are read by reflection through the field helper.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /**
     * Reads a private SyncData field by name. If the field is renamed, getDeclaredField throws
     * NoSuchFieldException and the test errors instead of comparing against null.
     */
    private static Object field(SyncData data, String name) throws Exception {
        Field field = SyncData.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(data);
    }

    @Test
    public void aConfigGivesPlacementServeUrlChannelAndBeacons() throws Exception {
        // Keys are unquoted and strings single-quoted, which org.json's lenient parser accepts.
        AdClientConfig config = new AdClientConfig(new JSONObject("{CHANNEL:'news', BANNER_ID:11, PLACEMENT_ID:12,"
                + " CAMPAIGN_ID:13, COUNTRY:'NL', HASH:'h', SIGNATURE:'s', SERVER:'srv',"
                + " IMPRESSION_BEACONS:['i'], NO_IMPRESSION_BEACONS:['n'], CLICK_BEACONS:['c1','c2'], AD_OPPORTUNITY_BEACONS:['o'],"
                + " AD_NETWORK:'CHARTBOOST', NETWORK_ID:7, PLACEMENT_KEY:'pk', SERVE_DOMAIN:'127.0.0.1:8080'}"));

        assertEquals("pk", config.getPlacementKey());
        assertEquals("http://127.0.0.1:8080/ads/", config.getServeUrl());
        assertEquals("news", config.getChannel());
        SyncData data = config.getSyncData();
        assertArrayEquals(new String[] {"i"}, data.getImpressionBeacons());
        assertArrayEquals(new String[] {"n"}, data.getNoImpressionBeacons());
        assertArrayEquals(new String[] {"c1", "c2"}, data.getClickBeacons());
        assertArrayEquals(new String[] {"o"}, data.getAdOpportunityBeacons());
        assertEquals(11L, field(data, "bannerId"));
        assertEquals(12L, field(data, "placementId"));
        assertEquals(13L, field(data, "campaignId"));
        assertEquals("NL", field(data, "country"));
        assertEquals("h", field(data, "hash"));
        assertEquals("s", field(data, "signature"));
        assertEquals("srv", field(data, "server"));
        // The JSON has no key for this flag, yet it reads true.
        assertEquals(true, field(data, "enabled"));
        assertEquals(AdNetwork.CHARTBOOST, field(data, "network"));
    }

    @Test
    public void theResponseParserNamesTheNetworkAndLeavesMissingPartsEmpty() throws Exception {
        AdResponseParser parser = new AdResponseParser();
        SyncData known = parser.parseAdResponse(new JSONObject("{AD_NETWORK:'AD_MOB', CLICK_BEACONS:[]}"));
        assertEquals(AdNetwork.AD_MOB, field(known, "network"));
        // An empty beacon array stays an empty array, while an absent key gives null, so callers
        // must tell the two apart.
        assertArrayEquals(new String[0], known.getClickBeacons());
        assertNull(known.getImpressionBeacons());
        assertNull(known.getNoImpressionBeacons());
        assertNull(known.getAdOpportunityBeacons());
        assertNull(field(known, "server"));

        SyncData unknown = parser.parseAdResponse(new JSONObject("{AD_NETWORK:'NO_SUCH_NETWORK', IMPRESSION_BEACONS:['i']}"));
        // An AD_NETWORK name that matches no AdNetwork constant gives a null network instead of an
        // exception, and the rest of the response is still read.
        assertNull(field(unknown, "network"));
        assertArrayEquals(new String[] {"i"}, unknown.getImpressionBeacons());
    }

    @Test
    public void aConfigWithoutItsRequiredKeysIsRefused() throws Exception {
        // Each entry lacks at least one of NETWORK_ID, PLACEMENT_KEY and SERVE_DOMAIN, and the
        // constructor must throw JSONException for every one of them.
        String[] broken = {
            "{}",
            "{PLACEMENT_KEY:'pk', SERVE_DOMAIN:'d'}",
            "{NETWORK_ID:7, SERVE_DOMAIN:'d'}",
            "{NETWORK_ID:7, PLACEMENT_KEY:'pk'}",
        };
        for (String json : broken) {
            try {
                new AdClientConfig(new JSONObject(json));
                fail("accepted " + json);
            } catch (JSONException expected) {
            }
        }
        // CHANNEL, by contrast, is optional and reads as null when absent.
        AdClientConfig noChannel = new AdClientConfig(
                new JSONObject("{NETWORK_ID:7, PLACEMENT_KEY:'pk', SERVE_DOMAIN:'d'}"));
        assertNull(noChannel.getChannel());
    }
}
