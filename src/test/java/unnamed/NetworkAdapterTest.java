/*
 * Tests AdNetwork.createAdapter on four points: which class each enum constant builds, which
 * AdParameter keys each constructor requires, which ids must parse as numbers, and how optional
 * keys and unrecognised values are read. allKeys gives a JSON that every constructor accepts.
 * Tests then remove or overwrite one key at a time and inspect the result, often through private
 * fields read by field. NativeAdSupportTest also uses field, so it is package-visible.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adclient.android.sdk.networks.adapters.SmaatoSupport;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's network JSON becomes the network's adapter through AdNetwork.createAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdapterTest {

    /** Every AdParameter key, with a value that also parses as a number. */
    private static JSONObject allKeys() throws JSONException {
        JSONObject json = new JSONObject();
        for (AdParameter parameter : AdParameter.values()) {
            json.put(parameter.getValue(), "7");
        }
        return json;
    }

    /**
     * Takes alternating key and value strings; for example, json("A","1","B","2") gives
     * {"A":"1","B":"2"}. Callers pass an even count.
     */
    private static JSONObject json(String... keyValues) throws JSONException {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put(keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so the name must be declared
     * there and not inherited. setAccessible allows private fields to be read.
     */
    static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void eachNetworkBuildsItsOwnAdapter() throws Exception {
        // Maps each constant to the exact class its adapter must have. Some classes are shared:
        // IN_MOBI and IN_MOBI_V3 both build InMobiAdNetwork.
        Map<AdNetwork, Class<?>> expected = new HashMap<>();
        expected.put(AdNetwork.ADCOLONY, AdColonyInterstitialAdapter.class);
        expected.put(AdNetwork.AD_MOB, AdMobAdapter.class);
        expected.put(AdNetwork.AIR_PUSH, AirPushAdapter.class);
        expected.put(AdNetwork.APPLOVIN, AppLovinAdapter.class);
        expected.put(AdNetwork.APPNEXT, AppnextAdapter.class);
        expected.put(AdNetwork.AVOCARROT, NativeOnlyAdapter.class);
        expected.put(AdNetwork.CHARTBOOST, ChartboostAdapter.class);
        expected.put(AdNetwork.FACEBOOK, FacebookAdNetwork.class);
        expected.put(AdNetwork.IN_LOCO_MEDIA, InLocoMediaAdapter.class);
        expected.put(AdNetwork.IN_MOBI, InMobiAdNetwork.class);
        expected.put(AdNetwork.IN_MOBI_V3, InMobiAdNetwork.class);
        expected.put(AdNetwork.INNERACTIVE, InneractiveAdNetwork.class);
        expected.put(AdNetwork.LEADBOLT, AppTrackerAdNetwork.class);
        expected.put(AdNetwork.MOB_FOX_2, MobFoxAdapter.class);
        expected.put(AdNetwork.MOBVISTA, MobVistaAdapter.class);
        expected.put(AdNetwork.MO_PUB, MoPubAdNetwork.class);
        expected.put(AdNetwork.MY_TARGET, MyTargetAdapter.class);
        expected.put(AdNetwork.OGURY, OguryAdapter.class);
        expected.put(AdNetwork.PUBNATIVE_SDK, PubnativeAdapter.class);
        expected.put(AdNetwork.SMAATO, SmaatoSupport.class);
        expected.put(AdNetwork.START_APP, StartAppAdapter.class);
        expected.put(AdNetwork.TAPJOY, TapjoyAdapter.class);
        expected.put(AdNetwork.UNITY_ADS, UnityAdsAdapter.class);
        expected.put(AdNetwork.VUNGLE, VungleAdapter.class);
        expected.put(AdNetwork.YANDEX, YandexAdapter.class);
        // Ties the map to the enum. A constant added without an entry changes the count, so the
        // test fails here before the loop.
        assertEquals(AdNetwork.values().length, expected.size());

        for (AdNetwork network : AdNetwork.values()) {
            NetworkSupport adapter = AdNetwork.valueOf(network.name()).createAdapter(allKeys());
            // assertSame on Class objects requires the exact class, not a subclass. The cast on
            // the next line also requires every adapter to be an AdNetworkAdapter that stores its
            // own constant.
            assertSame(network.name(), expected.get(network), adapter.getClass());
            assertSame(network.name(), network, ((AdNetworkAdapter) adapter).adNetwork);
        }
    }

    @Test
    public void eachNetworkRefusesJsonWithoutItsRequiredKeysOrWithNonNumericIds() throws Exception {
        // The keys each network's constructor must find. Every other AdParameter key is optional
        // for that network.
        Map<AdNetwork, List<String>> required = new HashMap<>();
        required.put(AdNetwork.ADCOLONY, Arrays.asList("APPLICATION_ID", "ZONE_ID"));
        required.put(AdNetwork.AD_MOB, Arrays.asList("PUBLISHER_ID"));
        required.put(AdNetwork.AIR_PUSH, Arrays.asList("APPLICATION_ID", "API_KEY"));
        required.put(AdNetwork.APPLOVIN, Arrays.asList("SDK_KEY"));
        required.put(AdNetwork.APPNEXT, Arrays.asList("PLACEMENT_ID"));
        required.put(AdNetwork.AVOCARROT, Arrays.asList("PLACEMENT_ID"));
        required.put(AdNetwork.CHARTBOOST, Arrays.asList("APPLICATION_ID", "APP_SIGNATURE"));
        required.put(AdNetwork.FACEBOOK, Arrays.asList("PLACEMENT_ID"));
        required.put(AdNetwork.IN_LOCO_MEDIA, Arrays.asList("AD_UNIT_ID", "APPLICATION_ID"));
        required.put(AdNetwork.IN_MOBI, Arrays.asList("APPLICATION_ID", "PLACEMENT_ID"));
        required.put(AdNetwork.IN_MOBI_V3, Arrays.asList("APPLICATION_ID", "PLACEMENT_ID"));
        required.put(AdNetwork.INNERACTIVE, Arrays.asList("APPLICATION_ID"));
        required.put(AdNetwork.LEADBOLT, Arrays.asList("API_KEY"));
        required.put(AdNetwork.MOB_FOX_2, Arrays.asList("INVENTORY_HASH"));
        required.put(AdNetwork.MOBVISTA, Arrays.asList("APPLICATION_ID", "AD_UNIT_ID", "API_KEY"));
        required.put(AdNetwork.MO_PUB, Arrays.asList("AD_UNIT_ID"));
        required.put(AdNetwork.MY_TARGET, Arrays.asList("SLOT_ID"));
        required.put(AdNetwork.OGURY, Arrays.asList("API_KEY"));
        required.put(AdNetwork.PUBNATIVE_SDK, Arrays.asList("PUBNATIVE_APP_TOKEN", "PLACEMENT_NAME"));
        required.put(AdNetwork.SMAATO, Arrays.asList("PUBLISHER_ID", "ADSPASE_ID"));
        required.put(AdNetwork.START_APP, Arrays.asList("APPLICATION_ID"));
        required.put(AdNetwork.TAPJOY, Arrays.asList("SDK_KEY", "PLACEMENT_NAME"));
        required.put(AdNetwork.UNITY_ADS, Arrays.asList("GAME_ID"));
        required.put(AdNetwork.VUNGLE, Arrays.asList("APPLICATION_ID", "PLACEMENT_ID"));
        required.put(AdNetwork.YANDEX, Arrays.asList("API_KEY", "BLOCK_ID"));

        // Dropping a key fails the build exactly when the network requires that key.
        for (AdNetwork network : AdNetwork.values()) {
            // Every network is paired with every key; for example, MOBVISTA without API_KEY must
            // throw JSONException, while MOBVISTA without SLOT_ID must still build.
            for (AdParameter parameter : AdParameter.values()) {
                JSONObject params = allKeys();
                params.remove(parameter.getValue());
                boolean mustFail = required.get(network).contains(parameter.getValue());
                try {
                    // Only JSONException counts as a refusal here; any other exception is not
                    // caught and fails the test.
                    network.createAdapter(params);
                    assertFalse(network + " without " + parameter, mustFail);
                } catch (JSONException e) {
                    assertTrue(network + " without " + parameter + ": " + e, mustFail);
                }
            }
        }

        // Ids that the networks take as numbers must be numbers.
        String[][] numeric = {{"AIR_PUSH", "APPLICATION_ID"}, {"IN_MOBI", "PLACEMENT_ID"},
                {"SMAATO", "PUBLISHER_ID"}, {"SMAATO", "ADSPASE_ID"}, {"MY_TARGET", "SLOT_ID"}};
        // Each row overwrites one id with "abc". Either a NumberFormatException from parsing or a
        // JSONException from org.json's numeric getters counts as a refusal.
        for (String[] networkAndKey : numeric) {
            JSONObject params = allKeys().put(networkAndKey[1], "abc");
            try {
                AdNetwork.valueOf(networkAndKey[0]).createAdapter(params);
                fail(networkAndKey[0] + " took a non-numeric " + networkAndKey[1]);
            } catch (NumberFormatException | JSONException expected) {
                // refused
            }
        }
    }

    @Test
    public void optionalKeysAreReadAndUnknownValuesFallBackToTheDefaults() throws Exception {
        // With only the two required keys, the optional ones take their defaults: placementId 0,
        // banner type INAPPAD and interstitial type SMART_WALL.
        String[] airPush = {"APPLICATION_ID", "12", "API_KEY", "key"};
        NetworkSupport plain = AdNetwork.AIR_PUSH.createAdapter(json(airPush));
        assertEquals(0, field(plain, "placementId"));
        assertEquals(AirPushAdapter.BannerType.INAPPAD, field(plain, "bannerType"));
        assertEquals(AirPushAdapter.InterstitialType.SMART_WALL, field(plain, "interstitialType"));
        // An int placement id and exact enum names are taken as given.
        NetworkSupport chosen = AdNetwork.AIR_PUSH.createAdapter(json(airPush)
                .put("AIR_PUSH_PLACEMENT_ID", 42).put("AIR_PUSH_BANNER_TYPE", "IMAGE")
                .put("AIR_PUSH_INTERSTITIAL_TYPE", "VIDEO"));
        assertEquals(42, field(chosen, "placementId"));
        assertEquals(AirPushAdapter.BannerType.IMAGE, field(chosen, "bannerType"));
        assertEquals(AirPushAdapter.InterstitialType.VIDEO, field(chosen, "interstitialType"));
        // Lower-case "image" and the unknown name "WALL" both fall back to the defaults, while
        // "IMAGE" above is accepted, so the AirPush names must match exactly.
        NetworkSupport unknown = AdNetwork.AIR_PUSH.createAdapter(json(airPush)
                .put("AIR_PUSH_BANNER_TYPE", "image").put("AIR_PUSH_INTERSTITIAL_TYPE", "WALL"));
        assertEquals(AirPushAdapter.BannerType.INAPPAD, field(unknown, "bannerType"));
        assertEquals(AirPushAdapter.InterstitialType.SMART_WALL, field(unknown, "interstitialType"));

        // Appnext accepts the mixed-case "Video" as VIDEO, and an unrecognised value such as
        // "banner" gives INTERSTITIAL.
        assertEquals(AppnextAdapter.InterstitialKind.VIDEO, field(AdNetwork.APPNEXT.createAdapter(
                json("PLACEMENT_ID", "p", "APPNEXT_INTERSTITIAL_TYPE", "Video")), "interstitialType"));
        assertEquals(AppnextAdapter.InterstitialKind.INTERSTITIAL, field(AdNetwork.APPNEXT.createAdapter(
                json("PLACEMENT_ID", "p", "APPNEXT_INTERSTITIAL_TYPE", "banner")), "interstitialType"));

        String[] mobVista = {"APPLICATION_ID", "a", "AD_UNIT_ID", "u", "API_KEY", "k"};
        // For Mobvista, APP_WALL is kept and NATIVE falls back to INTERSTITIAL.
        assertEquals(MobVistaAdapter.InterstitialType.APP_WALL, field(AdNetwork.MOBVISTA.createAdapter(
                json(mobVista).put("INTERSTITIAL_TYPE", "APP_WALL")), "interstitialType"));
        assertEquals(MobVistaAdapter.InterstitialType.INTERSTITIAL, field(AdNetwork.MOBVISTA.createAdapter(
                json(mobVista).put("INTERSTITIAL_TYPE", "NATIVE")), "interstitialType"));

        // AD_RETURN set to "TRUE" reads as true, and an absent key as false; Yandex's IN_APP below
        // follows the same rule with "true".
        assertEquals(true, field(AdNetwork.START_APP.createAdapter(
                json("APPLICATION_ID", "a", "AD_RETURN", "TRUE")), "adReturn"));
        assertEquals(false, field(AdNetwork.START_APP.createAdapter(json("APPLICATION_ID", "a")), "adReturn"));

        assertEquals(true, field(AdNetwork.YANDEX.createAdapter(
                json("API_KEY", "k", "BLOCK_ID", "b", "IN_APP", "true")), "inApp"));
        assertEquals(false, field(AdNetwork.YANDEX.createAdapter(json("API_KEY", "k", "BLOCK_ID", "b")), "inApp"));

        // For AdMob, the PUBLISHER_ID value is stored as the adUnitId.
        assertEquals("unit", field(AdNetwork.AD_MOB.createAdapter(json("PUBLISHER_ID", "unit")), "adUnitId"));
    }
}
