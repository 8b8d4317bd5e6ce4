/*
 * Drives each network's native-ad support, built by
 * AdNetwork.createAdapter(...).initNativeAdWrapper, and checks the listener events, failure
 * messages, assets and impressions an AdClientNativeAd ends up with. Network stubs are fed through
 * static setters (AppnextAPI.setAdsToServe, MvNativeHandler.setCampaignsToServe). With nothing
 * served, the MoPub, Leadbolt and Mobvista loads end in a no-fill failure. Results show up only
 * after ShadowLooper.idleMainLooper() runs the queued main-thread work, so each test idles after
 * load and before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import velteren.videoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class NativeAdSupportTest {

    /**
     * Asset keys for the Yandex view check. isRequiredViewsPresent is expected to be true only
     * when every one of these keys has a bound view.
     */
    private static final String[] YANDEX_VIEWS = {"privacy_icon_img_asset", "title_asset", "cta_asset",
            "age_asset", "description_asset", "icon_img", "sponsored_asset", "warning_asset"};

    /**
     * app is the Application context, used where a test needs a context that is not an Activity;
     * activity is a real Activity built and set up by Robolectric.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void networksStopServing() {
        // The served lists are static, so they are reset after each test; otherwise an ad set up
        // in one test would still be served in the next.
        AppnextAPI.setAdsToServe(null);
        MvNativeHandler.setCampaignsToServe(null);
    }

    /**
     * Builds the adapter from the parameter JSON, then wraps the given ad for that context. A
     * JSONException from a missing key, or an exception from a refused context, goes straight to
     * the calling test.
     */
    private static NativeAdNetworkSupport support(AdNetwork network, String parameters, Context context,
                                                  AdClientNativeAd ad) throws Exception {
        return network.createAdapter(new JSONObject(parameters)).initNativeAdWrapper(context, ad);
    }

    /**
     * Records each listener callback as one word, in call order, so a test can assert the exact
     * sequence; for example, one no-fill gives ["failed"]. onLoadingAd is recorded as "loaded".
     */
    private static List<String> events(AdClientNativeAd ad) {
        List<String> events = new ArrayList<>();
        ad.setClientNativeAdListener(new ClientNativeAdListener() {
            @Override public void onReceivedAd(AdClientNativeAd nativeAd, boolean visible) { events.add("received"); }
            @Override public void onFailedToReceiveAd(AdClientNativeAd nativeAd, boolean visible) { events.add("failed"); }
            @Override public void onClickedAd(AdClientNativeAd nativeAd, boolean visible) { events.add("clicked"); }
            @Override public void onLoadingAd(AdClientNativeAd nativeAd, String url, boolean visible) { events.add("loaded"); }
        });
        return events;
    }

    @Test
    public void aMoPubNativeAdIsAskedForTheAdUnitAndItsNoFillFails() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(activity);
        List<String> events = events(ad);
        NativeAdNetworkSupport moPub = support(AdNetwork.MO_PUB, "{\"AD_UNIT_ID\":\"u-1\"}", activity, ad);
        moPub.load(activity);
        // Reads the private moPubNative field, then its adUnitId, by reflection to show that
        // AD_UNIT_ID reached the request. This depends on those two field names.
        assertEquals("u-1", NetworkAdapterTest.field(NetworkAdapterTest.field(moPub, "moPubNative"), "adUnitId"));
        // The failure callback runs only when the main looper is idled; before this line the
        // events list is still empty.
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("failed"), events);
        assertEquals("Error code: NETWORK_NO_FILL", ad.getFailureMessage());
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void aLeadboltNativeAdLoadsInTheSessionOfTheApiKeyAndItsNoFillFails() throws Exception {
        AdClientNativeAd ad = new AdClientNativeAd(activity);
        List<String> events = events(ad);
        // The failure message names the API key k-3, which shows the request ran with that key.
        support(AdNetwork.LEADBOLT, "{\"API_KEY\":\"k-3\"}", activity, ad).load(activity);
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("failed"), events);
        assertEquals("No fill for k-3", ad.getFailureMessage());
    }

    @Test
    public void aMobvistaCampaignFillsTheAssetsAndItsNoFillFails() throws Exception {
        String parameters = "{\"APPLICATION_ID\":\"a\",\"API_KEY\":\"k\",\"AD_UNIT_ID\":\"u-2\"}";
        AdClientNativeAd empty = new AdClientNativeAd(activity);
        List<String> emptyEvents = events(empty);
        // First run: with no campaign served, Mobvista reports a no-fill that names the unit u-2
        // from AD_UNIT_ID.
        support(AdNetwork.MOBVISTA, parameters, activity, empty).load(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("failed"), emptyEvents);
        assertEquals("No fill for unit u-2", empty.getFailureMessage());

        // Second run serves one campaign. Each getter feeds one asset, and the double rating 4.5
        // comes out as the text "4.5".
        MvNativeHandler.setCampaignsToServe(Collections.singletonList(new Campaign() {
            @Override public String getAppName() { return "Road Trip"; }
            @Override public String getAppDesc() { return "Drive on"; }
            @Override public String getAdCall() { return "Play"; }
            @Override public String getIconUrl() { return "icon.png"; }
            @Override public String getImageUrl() { return "main.png"; }
            @Override public double getRating() { return 4.5; }
        }));
        AdClientNativeAd ad = new AdClientNativeAd(activity);
        List<String> events = events(ad);
        support(AdNetwork.MOBVISTA, parameters, activity, ad).load(activity);
        ShadowLooper.idleMainLooper();

        // A filled load fires only onLoadingAd, recorded as "loaded". No onReceivedAd or failure
        // follows.
        assertEquals(Collections.singletonList("loaded"), events);
        assertTrue(ad.isAdLoaded());
        assertEquals("Road Trip", ad.getTextAsset("title_asset"));
        assertEquals("Drive on", ad.getTextAsset("description_asset"));
        assertEquals("Play", ad.getTextAsset("cta_asset"));
        assertEquals("4.5", ad.getTextAsset("rating_asset"));
        assertEquals("icon.png", ad.getImageAsset("icon_img").getUrl());
        assertEquals("main.png", ad.getImageAsset("main_img").getUrl());
    }

    @Test
    public void anAppnextAdFillsTheAssetsRendersAndSendsItsImpression() throws Exception {
        // Categories become subtitle_asset and store downloads become sponsored_asset. The icon
        // URL becomes icon_img and the wide image becomes main_img; the banner id b-7 is what the
        // impression step later stores.
        AppnextAPI.setAdsToServe(new ArrayList<>(Collections.singletonList(new AppnextAd() {
            @Override public String getBannerID() { return "b-7"; }
            @Override public String getAdTitle() { return "Block Puzzle"; }
            @Override public String getAdDescription() { return "Fit the blocks"; }
            @Override public String getCategories() { return "Games"; }
            @Override public String getStoreRating() { return "4.5"; }
            @Override public String getStoreDownloads() { return "10K+"; }
            @Override public String getImageURL() { return "icon.png"; }
            @Override public String getWideImageURL() { return "wide.png"; }
        })));
        // With the title, CTA and privacy-icon views bound in the app layout,
        // isRequiredViewsPresent holds for Appnext before any load.
        AdClientNativeAdBinder binder = new AdClientNativeAdBinder(R.layout.native_ad_layout);
        binder.bindTextAsset("title_asset", R.id.headlineView);
        binder.bindTextAsset("cta_asset", R.id.callToActionButton);
        binder.bindImageAsset("privacy_icon_img_asset", R.id.sponsoredIcon);
        AdClientNativeAd ad = new AdClientNativeAd(activity);
        ad.setRenderer(new AdClientNativeAdRenderer(binder));

        NativeAdNetworkSupport support = support(AdNetwork.APPNEXT, "{\"PLACEMENT_ID\":\"p-1\"}", activity, ad);
        assertTrue(support.isRequiredViewsPresent());
        support.load(activity);
        ShadowLooper.idleMainLooper();

        assertTrue(ad.isAdLoaded());
        assertEquals("Block Puzzle", ad.getTextAsset("title_asset"));
        assertEquals("Games", ad.getTextAsset("subtitle_asset"));
        assertEquals("Fit the blocks", ad.getTextAsset("description_asset"));
        assertEquals("4.5", ad.getTextAsset("rating_asset"));
        assertEquals("10K+", ad.getTextAsset("sponsored_asset"));
        // cta_asset is the fixed text INSTALL; the stub ad has no getter that supplies it.
        assertEquals("INSTALL", ad.getTextAsset("cta_asset"));
        assertEquals("icon.png", ad.getImageAsset("icon_img").getUrl());
        assertEquals("wide.png", ad.getImageAsset("main_img").getUrl());
        // The privacy icon gets a URL even though the ad supplies none.
        assertNotNull(ad.getImageAsset("privacy_icon_img_asset").getUrl());

        // getView builds the rendered view that the support fills in and later uses for the
        // impression.
        AdClientNativeAdView view = (AdClientNativeAdView) ad.getView(activity);
        support.renderViewBySupportNetwork(view);
        assertTrue(support.isHasSupportNetworkPrivacyIcon());
        // The impression flag starts false. Only after sendImpressionsFromSupportNetwork and a
        // looper idle is one impression counted and b-7 recorded in the
        // AppnextSupport_showed_prefs preferences.
        assertFalse(support.isImpressionsSentBySupportNetwork());
        support.sendImpressionsFromSupportNetwork(view);
        ShadowLooper.idleMainLooper();
        assertTrue(support.isImpressionsSentBySupportNetwork());
        assertEquals(1, ad.getImpressionCount());
        assertTrue(app.getSharedPreferences("AppnextSupport_showed_prefs", Context.MODE_PRIVATE).contains("b-7"));
    }

    @Test
    public void theEventHandlerTracksOnlyImpressionsNotYetCountedAndReportsFailures() {
        // AdEventHandler is used through an empty anonymous subclass, fixed to APPNEXT.
        AdEventHandler handler = new AdEventHandler(AdNetwork.APPNEXT) {};
        AdClientNativeAd ad = new AdClientNativeAd(app);

        // The call with the true flag and the call with a null ad add no impression, even after
        // idling.
        handler.onReceivedAd(app, ad, true);
        handler.onReceivedAd(app, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ad.getImpressionCount());
        // The two-argument call adds one impression, but only once the main looper runs; the count
        // is 0 just before the idle and 1 after it.
        handler.onReceivedAd(app, ad);
        assertEquals(0, ad.getImpressionCount());
        ShadowLooper.idleMainLooper();
        assertEquals(1, ad.getImpressionCount());

        // Without a message, the default text "Failed to receive Ad" is set; a later call with a
        // message replaces it.
        handler.onFailedToReceiveAd(app, ad);
        assertEquals("Failed to receive Ad", ad.getFailureMessage());
        handler.onFailedToReceiveAd(app, ad, "NO_AD_AVAILABLE for p-1");
        assertEquals("NO_AD_AVAILABLE for p-1", ad.getFailureMessage());
    }

    @Test
    public void yandexNeedsAViewBoundForEachOfItsAssets() throws Exception {
        // One case per asset left unbound, plus a null case in which every asset is bound.
        List<String> cases = new ArrayList<>(Arrays.asList(YANDEX_VIEWS));
        cases.add(null);
        for (String missing : cases) {
            AdClientNativeAdBinder binder = new AdClientNativeAdBinder(0);
            for (int i = 0; i < YANDEX_VIEWS.length; i++) {
                if (!YANDEX_VIEWS[i].equals(missing)) {
                    // i + 1 gives each asset a distinct, nonzero view id.
                    binder.bindTextAsset(YANDEX_VIEWS[i], i + 1);
                }
            }
            AdClientNativeAd ad = new AdClientNativeAd(app);
            ad.setRenderer(new AdClientNativeAdRenderer(binder));
            NativeAdNetworkSupport yandex = support(AdNetwork.YANDEX, "{\"API_KEY\":\"k\",\"BLOCK_ID\":\"b\"}", app, ad);
            // String.valueOf(missing) names the failing case ("null" for the fully bound binder).
            // The check is expected to pass only when nothing is missing.
            assertEquals(String.valueOf(missing), missing == null, yandex.isRequiredViewsPresent());
        }
    }

    @Test
    public void networksThatShowInAnActivityRefuseAnyOtherContext() throws Exception {
        // Each row pairs a network with parameters its constructor accepts, so the context alone
        // decides whether setup succeeds.
        String[][] networks = {
                {"IN_MOBI", "{\"APPLICATION_ID\":\"a\",\"PLACEMENT_ID\":\"12\"}"},
                {"FACEBOOK", "{\"PLACEMENT_ID\":\"p\"}"},
                {"AVOCARROT", "{\"PLACEMENT_ID\":\"p\"}"},
                {"START_APP", "{\"APPLICATION_ID\":\"a\"}"}};
        for (String[] network : networks) {
            AdNetwork adNetwork = AdNetwork.valueOf(network[0]);
            try {
                // With the Application context, setup must throw with this exact message;
                // fail(name) flags a network that accepted it.
                support(adNetwork, network[1], app, new AdClientNativeAd(app));
                fail(network[0]);
            } catch (Exception e) {
                assertEquals("Context not is instance of Activity", e.getMessage());
            }
            // The same parameters with the Activity give a support, which shows the refusal came
            // from the context alone.
            assertNotNull(support(adNetwork, network[1], activity, new AdClientNativeAd(activity)));
        }
    }
}
