/*
 * Checks that NativeAdResponseParser turns one server JSON reply into an AdContent. Top-level
 * fields map to getters, and title, advertiser and ctaText become text assets under fixed keys.
 * The first object of icons and of images becomes an image asset, and the beacons array is split
 * by its type field into the lists of a SyncData. The second test pins the values used when fields
 * are missing or unusual.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdResponseParserTest {

    @Test
    public void aNetworkReplyIsReadIntoTheContentFields() throws Exception {
        // The reply uses org.json's lenient syntax, with single quotes and unquoted keys. The
        // beacons mix their types so the test can show that impression URLs keep their array order
        // (i1 before i2) while the other types go to their own lists.
        JSONObject json = new JSONObject("{type:'appNetwork', message:'ok', version:'2', bannerId:17, placementId:23,"
                + " clickUrl:'http://127.0.0.1/click', appNetwork:{name:'AD_MOB', parameters:{PUBLISHER_ID:'pub'}},"
                + " title:'T', advertiser:'Acme', ctaText:'Install',"
                + " icons:[{url:'http://127.0.0.1/i.png', width:48, height:49}], images:[{url:'http://127.0.0.1/m.png'}],"
                + " beacons:[{type:'impression', url:'i1'}, {type:'click', url:'c1'}, {type:'impression', url:'i2'},"
                + " {type:'noImpression', url:'n1'}, {type:'adOpportunity', url:'o1'}]}");

        AdContent content = new NativeAdResponseParser(json).parse();

        assertEquals("appNetwork", content.getType());
        assertEquals("ok", content.getMessage());
        assertEquals(17, content.getBannerId());
        assertEquals(23, content.getPlacementId());
        assertEquals("AD_MOB", content.getNetworkName());
        assertEquals("pub", content.getNetworkParameters().getString("PUBLISHER_ID"));
        assertEquals("http://127.0.0.1/click", content.getClickUrl());
        assertEquals("T", content.getTextAssets().get("title_asset"));
        assertEquals("Acme", content.getTextAssets().get("sponsored_asset"));
        assertEquals("Install", content.getTextAssets().get("cta_asset"));
        // A size of exactly 3 shows that reply fields such as type, message or clickUrl add no
        // text asset; only title, advertiser and ctaText do.
        assertEquals(3, content.getTextAssets().size());
        assertEquals("http://127.0.0.1/i.png", content.getImageAssets().get("icon_img").getUrl());
        assertEquals("http://127.0.0.1/m.png", content.getImageAssets().get("main_img").getUrl());
        SyncData beacons = content.getBeacons();
        assertArrayEquals(new String[] {"i1", "i2"}, beacons.getImpressionBeacons());
        assertArrayEquals(new String[] {"n1"}, beacons.getNoImpressionBeacons());
        assertArrayEquals(new String[] {"c1"}, beacons.getClickBeacons());
        assertArrayEquals(new String[] {"o1"}, beacons.getAdOpportunityBeacons());
    }

    @Test
    public void missingOrOddFieldsFallBackToTheirDefaults() throws Exception {
        // An empty beacons array leaves every beacon list null. In the case below, a non-empty
        // array with no impression beacon gives an empty impression array instead.
        AdContent bare = new NativeAdResponseParser(new JSONObject("{beacons:[]}")).parse();
        assertEquals("unknown", bare.getType());
        assertNull(bare.getNetworkName());
        assertNull(bare.getNetworkParameters());
        assertNull(bare.getBeacons().getImpressionBeacons());
        assertEquals(0, bare.getTextAssets().size());

        // Only the first object of an image array counts; an empty array adds no key.
        // A beacon without a type belongs to no list.
        AdContent odd = new NativeAdResponseParser(new JSONObject("{type:'native', icons:['x', {url:'a'}, {url:'b'}],"
                + " images:[], beacons:[{url:'untyped'}, {type:'click', url:'c'}]}")).parse();
        assertEquals("native", odd.getType());
        // The string 'x' is not an object, so it is passed over; {url:'a'} is taken and {url:'b'}
        // is ignored.
        assertEquals("a", odd.getImageAssets().get("icon_img").getUrl());
        assertFalse(odd.getImageAssets().containsKey("main_img"));
        assertArrayEquals(new String[] {"c"}, odd.getBeacons().getClickBeacons());
        assertArrayEquals(new String[0], odd.getBeacons().getImpressionBeacons());
    }
}
