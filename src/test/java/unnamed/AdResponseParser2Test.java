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
public class AdResponseParser2Test {

    @Test
    public void aNetworkReplyIsReadIntoTheContentFields() throws Exception {
        JSONObject json = new JSONObject("{type:'appNetwork', message:'ok', version:'2', bannerId:17, placementId:23,"
                + " clickUrl:'http://127.0.0.1/click', appNetwork:{name:'AD_MOB', parameters:{PUBLISHER_ID:'pub'}},"
                + " title:'T', advertiser:'Acme', ctaText:'Install',"
                + " icons:[{url:'http://127.0.0.1/i.png', width:48, height:49}], images:[{url:'http://127.0.0.1/m.png'}],"
                + " beacons:[{type:'impression', url:'i1'}, {type:'click', url:'c1'}, {type:'impression', url:'i2'},"
                + " {type:'noImpression', url:'n1'}, {type:'adOpportunity', url:'o1'}]}");

        AdContent content = new AdResponseParser2(json).parse();

        assertEquals("appNetwork", content.getSubtitle());
        assertEquals("ok", content.getDomain());
        assertEquals(17, content.getWidth());
        assertEquals(23, content.getHeight());
        assertEquals("AD_MOB", content.getImageUrl());
        assertEquals("pub", content.getRawJson().getString("PUBLISHER_ID"));
        assertEquals("http://127.0.0.1/click", content.getLabel());
        assertEquals("T", content.getExtras().get("title_asset"));
        assertEquals("Acme", content.getExtras().get("sponsored_asset"));
        assertEquals("Install", content.getExtras().get("cta_asset"));
        assertEquals(3, content.getExtras().size());
        assertEquals("http://127.0.0.1/i.png", content.getImages().get("icon_img").getUrl());
        assertEquals("http://127.0.0.1/m.png", content.getImages().get("main_img").getUrl());
        SyncData beacons = content.getAdInfo();
        assertArrayEquals(new String[] {"i1", "i2"}, beacons.getAllowedHosts());
        assertArrayEquals(new String[] {"n1"}, beacons.getBlockedHosts());
        assertArrayEquals(new String[] {"c1"}, beacons.getAllowedPaths());
        assertArrayEquals(new String[] {"o1"}, beacons.getBlockedPaths());
    }

    @Test
    public void missingOrOddFieldsFallBackToTheirDefaults() throws Exception {
        AdContent bare = new AdResponseParser2(new JSONObject("{beacons:[]}")).parse();
        assertEquals("unknown", bare.getSubtitle());
        assertNull(bare.getImageUrl());
        assertNull(bare.getRawJson());
        assertNull(bare.getAdInfo().getAllowedHosts());
        assertEquals(0, bare.getExtras().size());

        // Only the first object of an image array counts; an empty array adds no key.
        // A beacon without a type belongs to no list.
        AdContent odd = new AdResponseParser2(new JSONObject("{type:'native', icons:['x', {url:'a'}, {url:'b'}],"
                + " images:[], beacons:[{url:'untyped'}, {type:'click', url:'c'}]}")).parse();
        assertEquals("native", odd.getSubtitle());
        assertEquals("a", odd.getImages().get("icon_img").getUrl());
        assertFalse(odd.getImages().containsKey("main_img"));
        assertArrayEquals(new String[] {"c"}, odd.getAdInfo().getAllowedPaths());
        assertArrayEquals(new String[0], odd.getAdInfo().getAllowedHosts());
    }
}
