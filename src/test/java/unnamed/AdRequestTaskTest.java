/*
 * Runs AdRequestTask against a local JDK HTTP server and checks what the native ad ends up with:
 * the network and adapter it mounts, its failure message, and which beacon synchronization service
 * gets started. Each test sets the answer body, runs the task on the calling thread, then drains
 * the main looper so that posted results apply. The server records the last request's query and
 * headers so the tests can check what the task sends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.ParamsType;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * The test thread writes these and the server's handler thread reads them, hence volatile; an
     * empty answer sends no body.
     */
    private volatile String answer = "";
    private volatile String requestQuery;
    private volatile Headers requestHeaders;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which nativeAd reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            requestQuery = exchange.getRequestURI().getQuery();
            requestHeaders = exchange.getRequestHeaders();
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // For HttpServer a length of -1 means no body and 0 means chunked, so an empty answer
            // must go out as -1.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Robolectric's default network is connected but has no type name, as a device's has.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The task puts this name, lowercased, into the connection parameter, giving
        // connection=wifi.
        ReflectionHelpers.setField(connectivity.getActiveNetworkInfo(), "mTypeName", "WIFI");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private AdClientNativeAd nativeAd(Context context) {
        HashMap<ParamsType, Object> config = new HashMap<>();
        // Points the ad at the local /ad context; the placement key comes back as the key query
        // parameter.
        config.put(ParamsType.AD_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
        config.put(ParamsType.AD_PLACEMENT_KEY, "placement-1");
        AdClientNativeAd ad = new AdClientNativeAd(context);
        ad.setConfiguration(context, config);
        return ad;
    }

    /** Runs one request on the calling thread, then the work it posts to the main looper. */
    private AdClientNativeAd request(Context context, String serverAnswer) {
        answer = serverAnswer;
        AdClientNativeAd ad = nativeAd(context);
        new AdRequestTask(context, ad).run();
        ShadowLooper.idleMainLooper();
        return ad;
    }

    private static String appNetwork(String name, String parameters) {
        // Builds an appNetwork answer; parameters must already be JSON object text, since it is
        // inserted unescaped.
        return "{\"type\":\"appNetwork\",\"appNetwork\":{\"name\":\"" + name + "\",\"parameters\":" + parameters + "}}";
    }

    /**
     * Takes the next service started on the app and reads its syncType extra, or gives null when
     * no service was started.
     */
    private Object nextSyncType() {
        Intent service = shadowOf(app).getNextStartedService();
        return service == null ? null : service.getSerializableExtra("syncType");
    }

    @Test
    public void aKnownNetworkInTheAnswerMountsAndLoadsThatNetworksNativeAdapter() {
        AdClientNativeAd ad = request(app, appNetwork("APPNEXT", "{\"PLACEMENT_ID\":\"p-1\"}"));

        assertTrue(requestQuery.startsWith("key=placement-1&connection=wifi"));
        assertEquals("application/json", requestHeaders.getFirst("Accept"));
        assertEquals(app.getPackageName(), requestHeaders.getFirst("X-Requested-With"));
        assertEquals(AdNetwork.APPNEXT, ad.getNetwork());
        assertTrue(ad.getSupport() instanceof AppnextNativeAdAdapter);
        // Mounting a network starts the ad-opportunity beacon sync.
        assertEquals(BeaconSynchronization.AD_OPPORTUNITY_BEACONS_SYNCHRONIZATION, nextSyncType());
        // The mounted adapter asked Appnext for an ad; the stand-in has none to give.
        assertEquals("Failed to receive Ad", ad.getFailureMessage());
    }

    @Test
    public void anInMobiV3AnswerMountsInMobi() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdClientNativeAd ad = request(activity,
                appNetwork("IN_MOBI_V3", "{\"APPLICATION_ID\":\"app-1\",\"PLACEMENT_ID\":\"1234\"}"));

        assertEquals(AdNetwork.IN_MOBI_V3, ad.getNetwork());
        assertTrue(ad.getSupport() instanceof InMobiNativeAd);
    }

    @Test
    public void unknownNetworksAndAnswerTypesAreReportedWithoutMounting() {
        // An unknown name fails before mounting, so no network is set and no sync service starts.
        AdClientNativeAd unknownNetwork = request(app, appNetwork("NO_SUCH_NETWORK", "{}"));
        assertEquals("Unknown Ad Source: NO_SUCH_NETWORK", unknownNetwork.getFailureMessage());
        assertNull(unknownNetwork.getNetwork());
        assertNull(nextSyncType());

        // A known network without its PLACEMENT_ID fails while its adapter is set up and leaves no
        // support attached.
        AdClientNativeAd missingParameter = request(app, appNetwork("APPNEXT", "{}"));
        assertEquals("Error while init network APPNEXT", missingParameter.getFailureMessage());
        assertNull(missingParameter.getSupport());

        AdClientNativeAd unknownType = request(app, "{\"type\":\"video\"}");
        assertEquals("Unknown response type from server: video", unknownType.getFailureMessage());
        // Unknown answer types and server errors start the no-impression beacon sync instead.
        assertEquals(BeaconSynchronization.NO_IMPRESSION_BEACONS_SYNCHRONIZATION, nextSyncType());

        AdClientNativeAd serverError = request(app, "{\"type\":\"error\",\"message\":\"no campaign\"}");
        assertEquals("no campaign", serverError.getFailureMessage());
        assertEquals(BeaconSynchronization.NO_IMPRESSION_BEACONS_SYNCHRONIZATION, nextSyncType());

        // A native answer loads directly, with no failure.
        AdClientNativeAd nativeAnswer = request(app, "{\"type\":\"native\",\"title\":\"t\"}");
        assertTrue(nativeAnswer.isAdLoaded());
        assertNull(nativeAnswer.getFailureMessage());
    }

    @Test
    public void aNetworkWhoseRequiredViewsAreUnboundIsNotLoaded() {
        // YANDEX still becomes the ad's network, but no support is attached because the ad has
        // none of its required views bound.
        AdClientNativeAd ad = request(app, appNetwork("YANDEX", "{\"API_KEY\":\"k\",\"BLOCK_ID\":\"b\"}"));

        assertEquals(AdNetwork.YANDEX, ad.getNetwork());
        assertNull(ad.getSupport());
        assertEquals("Error while preparing native ad. Required views not present.", ad.getFailureMessage());
    }

    @Test
    public void noAnswerAnEmptyOrBrokenAnswerAndNoNetworkAreReported() {
        // An empty body and a body that is not JSON both get the same empty-response message.
        assertTrue(request(app, "").getFailureMessage().startsWith("Empty response received from http://127.0.0.1:"));
        assertTrue(request(app, "<html>").getFailureMessage().startsWith("Empty response received from"));

        AdClientNativeAd ad = nativeAd(app);
        // Once the server has stopped, the request cannot be made and the message names the
        // request URL.
        server.stop(0);
        new AdRequestTask(app, ad).run();
        assertTrue(ad.getFailureMessage().startsWith("Cannot perform get request to http://127.0.0.1:"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the task fails before making any request, and the ad stays
        // unloaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdClientNativeAd offline = nativeAd(app);
        new AdRequestTask(app, offline).run();
        assertEquals("No network connection detected.", offline.getFailureMessage());
        assertFalse(offline.isAdLoaded());
    }
}
