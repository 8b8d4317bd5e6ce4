/*
 * Asks adapters for ads on behalf of a host AdClientView. loadAd returns a ProvidedView banner,
 * and loadInterstitial and loadRewarded return ProvidedInterstitial and ProvidedRewarded. Each
 * host's format comes from a configuration map holding only ParamsType.ADTYPE, and each adapter is
 * built from JSON holding every AdParameter key. The tests cover several rules: ads are given only
 * for an Activity, formats and sizes a network lacks give nothing, and AdMob reuses a pooled
 * banner. They also count failure callbacks through a ClientAdListener and check how destroy
 * affects ads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientView;
import com.my.target.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * An adapter loads a banner, interstitial or rewarded ad and hands back the network's wrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidedAdTest {

    /**
     * Rebuilt before each test so no view or activity state carries over.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static AdClientView view(Context context, AdType type) {
        AdClientView view = new AdClientView(context);
        configure(view, type);
        return view;
    }

    /**
     * Replaces the host's whole configuration with a single ADTYPE entry holding the type's
     * string. Calling it again on the same view switches the format, as the AdMob pool test does.
     */
    private static void configure(AdClientView view, AdType type) {
        HashMap<ParamsType, Object> configuration = new HashMap<>();
        configuration.put(ParamsType.ADTYPE, type.toString());
        view.setConfiguration(configuration);
    }

    /**
     * Counts onFailedToReceiveAd calls in a one-element array, which the anonymous listener can
     * change and the test can read. The other callbacks are ignored.
     */
    private static int[] failures(AbstractAdClientView view) {
        final int[] failed = {0};
        view.addClientAdListener(new ClientAdListener() {
            public void onReceivedAd(AbstractAdClientView adView) {
            }

            public void onFailedToReceiveAd(AbstractAdClientView adView) {
                failed[0]++;
            }

            public void onClickedAd(AbstractAdClientView adView) {
            }

            public void onLoadingAd(AbstractAdClientView adView, String url) {
            }

            public void onClosedAd(AbstractAdClientView adView) {
            }
        });
        return failed;
    }

    /** Keys enough for every network's constructor. */
    private static NetworkSupport adapter(AdNetwork network) throws JSONException {
        JSONObject json = new JSONObject();
        for (AdParameter parameter : AdParameter.values()) {
            json.put(parameter.getValue(), "7");
        }
        return network.createAdapter(json);
    }

    @Test
    public void anActivityGetsTheNetworksBannerInterstitialAndRewardedWrapper() throws Exception {
        NetworkSupport adMob = adapter(AdNetwork.AD_MOB);
        ProvidedView banner = adMob.loadAd(view(activity, AdType.BANNER_320X50), false);
        // For an Activity host, AdMob's banner wrapper holds a Google Mobile Ads AdView.
        assertTrue(banner.getView() instanceof com.google.android.gms.ads.AdView);
        assertNotNull(adMob.loadInterstitial(activity, view(activity, AdType.INTERSTITIAL)));
        assertNotNull(adMob.loadRewarded(activity, view(activity, AdType.REWARDED)));
    }

    @Test
    public void aNonActivityContextGetsNothing() throws Exception {
        Context application = RuntimeEnvironment.getApplication();
        NetworkSupport adMob = adapter(AdNetwork.AD_MOB);
        // Each load gives null. For the banner, the host view holds the Application context; for
        // the interstitial and rewarded ads, the context argument is the Application even though
        // the host holds the Activity.
        assertNull(adMob.loadAd(view(application, AdType.BANNER_320X50), false));
        assertNull(adMob.loadInterstitial(application, view(activity, AdType.INTERSTITIAL)));
        assertNull(adMob.loadRewarded(application, view(activity, AdType.REWARDED)));
    }

    @Test
    public void formatsANetworkDoesNotServeAreRefused() throws Exception {
        // Interstitial-only networks throw from getProvidedView; loadAd turns that into null.
        AdNetwork[] noBanners = {AdNetwork.ADCOLONY, AdNetwork.APPNEXT, AdNetwork.AVOCARROT, AdNetwork.CHARTBOOST,
                AdNetwork.MOBVISTA, AdNetwork.OGURY, AdNetwork.TAPJOY, AdNetwork.UNITY_ADS, AdNetwork.VUNGLE,
                AdNetwork.LEADBOLT};
        // An exception other than UnsupportedOperationException escapes the catch and fails the
        // test. A network that returns a banner hits fail instead.
        for (AdNetwork network : noBanners) {
            AdClientView banner = view(activity, AdType.BANNER_320X50);
            try {
                ((AdNetworkAdapter) adapter(network)).getProvidedView(activity, AdType.BANNER_320X50, banner, false);
                fail(network + " served a banner");
            } catch (UnsupportedOperationException expected) {
                assertNull(network.name(), adapter(network).loadAd(banner, false));
            }
        }
        // AVOCARROT refuses an interstitial as well, giving null.
        assertNull(adapter(AdNetwork.AVOCARROT).loadInterstitial(activity, view(activity, AdType.INTERSTITIAL)));

        // Networks with a size table give null for a size they lack and a view for one they have.
        Object[][] sizes = {
                {AdNetwork.AD_MOB, AdType.BANNER_120X600, AdType.BANNER_468X60},
                {AdNetwork.APPLOVIN, AdType.BANNER_300X250, AdType.BANNER_320X50},
                {AdNetwork.YANDEX, AdType.BANNER_468X60, AdType.BANNER_728X90},
                {AdNetwork.START_APP, AdType.BANNER_300X250, AdType.BANNER_320X50},
                {AdNetwork.START_APP, AdType.BANNER_120X600, AdType.BANNER_728X90},
                {AdNetwork.FACEBOOK, AdType.BANNER_468X60, AdType.BANNER_300X250},
                {AdNetwork.INNERACTIVE, AdType.BANNER_120X600, AdType.BANNER_300X250},
        };
        // Each row gives a network, a size it lacks (null expected) and a size it has (a view
        // expected). START_APP appears twice: it lacks 300x250 and 120x600 but has 320x50 and
        // 728x90.
        for (Object[] row : sizes) {
            NetworkSupport adapter = adapter((AdNetwork) row[0]);
            assertNull(row[0] + " " + row[1], adapter.loadAd(view(activity, (AdType) row[1]), false));
            assertNotNull(row[0] + " " + row[2], adapter.loadAd(view(activity, (AdType) row[2]), false));
        }
    }

    @Test
    public void adMobReusesItsPooledBannerOnlyForTheSameFormat() throws Exception {
        NetworkSupport adMob = adapter(AdNetwork.AD_MOB);
        AdClientView host = view(activity, AdType.BANNER_320X50);
        ProvidedView first = adMob.loadAd(host, false);
        // While the format is unchanged, a second load on the same host returns the same wrapper.
        assertSame(first, adMob.loadAd(host, false));

        // The pool hands a wrapper out once; put it back as the host would.
        host.putViewWrapperToPool(AdMobAdapter.AdMobViewWrapper.class, (AdMobAdapter.AdMobViewWrapper) first);
        // Once the wrapper is back in the pool, switching to 300x250 makes the next load build a
        // new wrapper, and the pool then holds that new one.
        configure(host, AdType.BANNER_300X250);
        ProvidedView other = adMob.loadAd(host, false);
        assertNotSame(first, other);
        assertSame(other, host.getViewWrapperFromPool(AdMobAdapter.AdMobViewWrapper.class));
    }

    @Test
    public void showingBeforeTheNetworkHasAnAdReportsAFailure() throws Exception {
        AdClientView interstitial = view(activity, AdType.INTERSTITIAL);
        AdClientView rewarded = view(activity, AdType.REWARDED);
        AdClientView ogury = view(activity, AdType.INTERSTITIAL);
        AdClientView chartboost = view(activity, AdType.REWARDED);
        // One counter per host, in the order AdMob interstitial, AdMob rewarded, Ogury,
        // Chartboost.
        int[][] failed = {failures(interstitial), failures(rewarded), failures(ogury), failures(chartboost)};
        ProvidedInterstitial adMobInterstitial = adapter(AdNetwork.AD_MOB).loadInterstitial(activity, interstitial);
        ProvidedRewarded adMobRewarded = adapter(AdNetwork.AD_MOB).loadRewarded(activity, rewarded);
        ProvidedInterstitial oguryInterstitial = adapter(AdNetwork.OGURY).loadInterstitial(activity, ogury);
        ProvidedRewarded chartboostRewarded = adapter(AdNetwork.CHARTBOOST).loadRewarded(activity, chartboost);
        // Under Robolectric, each load ends in exactly one no-fill failure, so every counter reads
        // 1 before any show.
        ShadowLooper.idleMainLooper();
        for (int[] count : failed) {
            assertEquals("the network's no-fill", 1, count[0]);
        }

        // Showing an ad that was never filled reports one more failure on each host, taking every
        // counter to 2.
        adMobInterstitial.showAd();
        adMobRewarded.showAd();
        oguryInterstitial.showAd();
        chartboostRewarded.showAd();
        ShadowLooper.idleMainLooper();
        for (int[] count : failed) {
            assertEquals("the failed show", 2, count[0]);
        }
    }

    @Test
    public void myTargetKeepsItsInterstitialUntilTheWrapperIsDestroyed() throws Exception {
        ProvidedInterstitial provided = adapter(AdNetwork.MY_TARGET).loadInterstitial(activity,
                view(activity, AdType.INTERSTITIAL));
        // Reads the private ad field of ProvidedInterstitial by reflection to reach the network's
        // InterstitialAd object.
        Field adField = ProvidedInterstitial.class.getDeclaredField("ad");
        adField.setAccessible(true);
        InterstitialAd interstitialAd = (InterstitialAd) adField.get(provided);
        // The InterstitialAd stays alive after loading; only destroy on the wrapper destroys it.
        assertFalse(interstitialAd.isDestroyed());
        provided.destroy();
        assertTrue(interstitialAd.isDestroyed());
    }

    @Test
    public void destroyingAnAirPushInterstitialLeavesALaterOneOfTheSameTypeShowable() throws Exception {
        NetworkSupport airPush = adapter(AdNetwork.AIR_PUSH);
        // Two interstitials of the same type come from one adapter; only the second host's
        // failures are counted.
        ProvidedInterstitial first = airPush.loadInterstitial(activity, view(activity, AdType.INTERSTITIAL));
        AdClientView later = view(activity, AdType.INTERSTITIAL);
        int[] failed = failures(later);
        ProvidedInterstitial second = airPush.loadInterstitial(activity, later);
        ShadowLooper.idleMainLooper();
        assertEquals("the network's no-fill", 1, failed[0]);

        // Destroying the first wrapper must not affect the second. Showing the second reports no
        // new failure, so the count stays at 1.
        first.destroy();
        second.showAd();
        ShadowLooper.idleMainLooper();
        assertEquals("no failed show", 1, failed[0]);
    }

    @Test
    public void vungleAnswersEveryRequestAlsoOnceVunglePubIsCached() throws Exception {
        // The same adapter answers two requests in a row. Each one must return a wrapper and
        // produce exactly one no-fill callback, including the request made after the first has
        // completed.
        NetworkSupport vungle = adapter(AdNetwork.VUNGLE);
        for (int request = 1; request <= 2; request++) {
            AdClientView interstitial = view(activity, AdType.INTERSTITIAL);
            int[] failed = failures(interstitial);
            assertNotNull(vungle.loadInterstitial(activity, interstitial));
            ShadowLooper.idleMainLooper();
            assertEquals("request " + request, 1, failed[0]);
        }
    }
}
