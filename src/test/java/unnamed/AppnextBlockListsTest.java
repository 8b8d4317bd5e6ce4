/*
 * Tests the two block lists, held in the AppnextSupport_loaded_prefs and
 * AppnextSupport_showed_prefs shared preferences, that AppnextNativeAdAdapter uses to skip
 * banners. Each entry maps a banner id to the time it was loaded or shown. The tests write these
 * times directly, then run either a full load through AdNetwork.APPNEXT or the static
 * AppnextBlockLists helpers. A banner stays blocked up to 120 whole minutes after its time, an
 * older entry is removed when checked, and checkAll clears a list whose last_update key is older
 * than that.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppnextNativeAdAdapter.AppnextBlockLists;

@RunWith(RobolectricTestRunner.class)
public class AppnextBlockListsTest {

    /**
     * Milliseconds per minute, used to write timestamps relative to now.
     */
    private static final long MINUTE = 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void appnextStopsServing() {
        // setAdsToServe is static, so each test's banners are cleared afterwards.
        AppnextAPI.setAdsToServe(null);
    }

    /**
     * A stub ad whose title is derived from its banner id, so the tests can tell which banner was
     * loaded.
     */
    private static AppnextAd appnextAd(String bannerId) {
        return new AppnextAd() {
            @Override
            public String getBannerID() {
                return bannerId;
            }

            @Override
            public String getAdTitle() {
                return "Title of " + bannerId;
            }
        };
    }

    private SharedPreferences loaded() {
        return app.getSharedPreferences("AppnextSupport_loaded_prefs", Context.MODE_PRIVATE);
    }

    private SharedPreferences showed() {
        return app.getSharedPreferences("AppnextSupport_showed_prefs", Context.MODE_PRIVATE);
    }

    private AdClientNativeAd loadThroughAppnext() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(app);
        // The adapter is built from a JSON config with one placement id, and the wrapper loads
        // into ad; the main looper is then idled so results posted there arrive before the
        // asserts.
        AdNetwork.APPNEXT.createAdapter(new JSONObject("{\"PLACEMENT_ID\":\"p-1\"}"))
                .initNativeAdWrapper(app, ad).load(app);
        ShadowLooper.idleMainLooper();
        return ad;
    }

    @Test
    public void eachLoadTakesTheFirstAdNotLoadedOrShownInTheLastTwoHours() throws Exception {
        long now = System.currentTimeMillis();
        // b1 was shown 30 minutes ago, so it is still blocked.
        showed().edit().putLong("b1", now - 30 * MINUTE).commit();
        AppnextAPI.setAdsToServe(new ArrayList<>(Arrays.asList(appnextAd("b1"), appnextAd("b2"), appnextAd("b3"))));

        // b2 is the first unblocked banner; loading it puts b2 on the loaded list, so the next
        // load skips to b3.
        assertEquals("Title of b2", loadThroughAppnext().getTextAsset("title_asset"));
        assertEquals("Title of b3", loadThroughAppnext().getTextAsset("title_asset"));

        // With all three banners blocked, the load fails with the generic failure message.
        AdClientNativeAd allBlocked = loadThroughAppnext();
        assertFalse(allBlocked.isAdLoaded());
        assertEquals("Failed to receive Ad", allBlocked.getFailureMessage());
    }

    @Test
    public void anEntryBlocksForAHundredAndTwentyWholeMinutesThenIsDropped() {
        long now = System.currentTimeMillis();
        // Ages of 120.5 and 121.5 minutes: the first counts as 120 whole minutes and stays
        // blocked, the second as 121 and is dropped from its list when checked.
        loaded().edit().putLong("b1", now - 120 * MINUTE - 30000).putLong("b2", now - 121 * MINUTE - 30000).commit();
        showed().edit().putLong("b3", now - 120 * MINUTE - 30000).putLong("b4", now - 121 * MINUTE - 30000).commit();

        assertTrue(AppnextBlockLists.isInBlockAllLists(app, appnextAd("b1")));
        assertFalse(AppnextBlockLists.isInBlockAllLists(app, appnextAd("b2")));
        assertFalse(loaded().contains("b2"));
        assertTrue(AppnextBlockLists.isInBlockAllLists(app, appnextAd("b3")));
        assertFalse(AppnextBlockLists.isInBlockAllLists(app, appnextAd("b4")));
        assertFalse(showed().contains("b4"));
    }

    @Test
    public void aListLeftUnwrittenForOverTwoHoursIsClearedWhole() {
        long now = System.currentTimeMillis();
        // last_update_loaded is 121.5 minutes old, so the loaded list is wiped; last_update_showed
        // is exactly 120 minutes old, so that list survives with both keys, including the
        // 125-minute-old b2.
        loaded().edit().putLong("b1", now - 125 * MINUTE).putLong("last_update_loaded", now - 121 * MINUTE - 30000).commit();
        showed().edit().putLong("b2", now - 125 * MINUTE).putLong("last_update_showed", now - 120 * MINUTE).commit();

        AppnextBlockLists.checkAll(app);

        assertTrue(loaded().getAll().isEmpty());
        assertEquals(2, showed().getAll().size());
    }
}
