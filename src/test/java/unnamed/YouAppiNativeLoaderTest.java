/*
 * Tests YouAppiResponseParser on hand-built JSON answers and YouAppiNativeLoader's failure paths
 * under Robolectric. The parser keeps the ad whose creative is 1200x627 and defaults its call to
 * action. For loader requests, startProxy points the JVM's HTTPS proxy at a loopback socket that
 * either refuses the tunnel or stays silent. It also makes AsyncTask work run inline, so the
 * loader's outcome reaches errors once the main looper is idled. The @After method undoes the
 * proxy properties and the executor after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YouAppiNativeLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final YouAppiResponseParser parser = new YouAppiResponseParser();
    private final List<LoadError> errors = new ArrayList<>();
    private final YouAppiNativeLoader loader = new YouAppiNativeLoader(app);
    private ServerSocket proxy;
    /**
     * Written by the proxy thread and read by the test thread, hence synchronized; it holds each
     * accepted request line.
     */
    private final List<String> proxyRequests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void listen() {
        // Any success fails the test, since no request here can yield an ad; failures only record
        // their code.
        loader.setListener(new NativeAdListener() {
            @Override
            public void onLoaded(YouAppiNativeLoader loaded) {
                fail("no ad can load here");
            }

            @Override
            public void onLoadFailed(Exception error, LoadError errorCode) {
                errors.add(errorCode);
            }
        });
    }

    @After
    public void stopProxy() throws Exception {
        // Cleared so later tests do not connect through a closed proxy; a null executor puts
        // AsyncTask back on its usual one.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        ShadowPausedAsyncTask.overrideExecutor(null);
        if (proxy != null) {
            proxy.close();
        }
    }

    /**
     * Builds one ad whose image, impression and click URLs all carry the dimensions, so the
     * assertions show which ad the parser kept.
     */
    private static String ad(String dimensions, String appInfo) {
        return "{\"creatives\":{\"image_dimensions\":\"" + dimensions + "\",\"image_url\":\"" + dimensions + ".png\"},"
                + "\"app_info\":{" + appInfo + "},"
                + "\"tracking_urls\":{\"impression_url\":\"imp-" + dimensions + "\",\"click_url\":\"click-" + dimensions + "\"}}";
    }

    private static String answer(String... ads) {
        return "{\"ad_units\":[{\"ads\":[" + String.join(",", ads) + "]}]}";
    }

    /**
     * cta is pasted in raw, so a non-empty fragment must end with its own comma.
     */
    private static String appInfo(String name, String cta) {
        return "\"app_name\":\"" + name + "\",\"app_description\":\"Drive fast\"," + cta
                + "\"app_rating\":4.5,\"app_icon\":\"icon.png\",\"app_store_page\":\"store-page\"";
    }

    @Test
    public void aYouAppiAnswerBecomesTheAdOfItsWideCreative() throws Exception {
        YouAppiNativeAd ad = parser.parseNativeAd(answer(
                ad("300x250", appInfo("Small", "")),
                ad("1200x627", appInfo("Racer", "\"app_cta\":\"PLAY\","))));

        assertEquals("Racer", ad.getTitle());
        assertEquals("Drive fast", ad.body);
        assertEquals("PLAY", ad.cta);
        assertEquals(4.5, ad.rating, 0);
        assertEquals("icon.png", ad.iconUrl);
        assertEquals("1200x627.png", ad.imageUrl);
        assertEquals("store-page", ad.linkUrl);
        assertEquals(Collections.singletonList("imp-1200x627"), ad.impressionUrls);
        assertEquals("click-1200x627", ad.clickUrl);
    }

    @Test
    public void theParserDefaultsTheCtaAndRefusesAnswersWithoutAWideAd() throws Exception {
        // A missing, null or empty app_cta all fall back to the same default.
        for (String noCta : Arrays.asList("", "\"app_cta\":null,", "\"app_cta\":\"\",")) {
            assertEquals("DOWNLOAD NOW!", parser.parseNativeAd(answer(ad("1200x627", appInfo("Racer", noCta)))).cta);
        }
        // With two wide ads, the later one wins.
        assertEquals("Second", parser.parseNativeAd(answer(
                ad("1200x627", appInfo("First", "")), ad("1200x627", appInfo("Second", "")))).getTitle());
        assertNull(parser.parseNativeAd(answer(ad("300x250", appInfo("Small", "")))));
        try {
            // app_name is required: leaving it out raises JSONException rather than giving a null
            // title.
            parser.parseNativeAd(answer(ad("1200x627", "\"app_description\":\"no name\"")));
            fail("an ad without a name was accepted");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void withoutATokenTheLoaderFailsAtOnce() {
        // A null token fails synchronously, before any looper idling, and leaves no ad behind.
        loader.requestAd(null, "p-1");

        assertEquals(Collections.singletonList(LoadError.NO_TOKEN), errors);
        assertNull(loader.getNativeAd());
    }

    /**
     * The loader's URL is fixed, so the request goes to a local HTTPS proxy that never lets it
     * through: nothing leaves this machine.
     */
    private void startProxy(boolean refuse) throws Exception {
        // Port 0 picks a free port; the backlog is 1 and it listens on loopback only, since one
        // connection is expected.
        proxy = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        Thread thread = new Thread(() -> {
            try (Socket client = proxy.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
                // This is the first line of the request; an HTTPS request through a proxy opens
                // with CONNECT.
                proxyRequests.add(in.readLine());
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // the rest of the request head
                }
                // A 502 in answer to CONNECT fails the tunnel at once, while silence holds the
                // connection until the loader's own timeout closes it.
                if (refuse) {
                    OutputStream out = client.getOutputStream();
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } else {
                    // Silent until the loader gives up and closes the connection.
                    in.read();
                }
            } catch (Exception ignored) {
            }
        });
        // Daemon, so a proxy thread still blocked in accept or read cannot keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
        // Any AsyncTask now runs on the thread that starts it, so its background work has finished
        // when requestAd returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void aRequestThatFailsOrTimesOutIsReportedAsSuch() throws Exception {
        startProxy(true);
        loader.requestAd("token-1", "p-1");
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(LoadError.NETWORK_FAILED), errors);
        assertTrue(proxyRequests.get(0).startsWith("CONNECT "));
        proxy.close();

        errors.clear();
        startProxy(false);
        // The silent proxy makes this call wait out the loader's timeout; it also passes null as
        // the second argument.
        loader.requestAd("token-1", null);
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(LoadError.NETWORK_TIMEOUT), errors);
        assertNull(loader.getNativeAd());
    }

    @Test
    public void aListenerClearedWhileTheRequestRunsHearsNothing() throws Exception {
        startProxy(true);
        loader.requestAd("token-1", "p-1");
        // Clearing after requestAd but before the looper is idled shows that the loader reads its
        // listener when delivering, not when requesting.
        loader.clearListener();
        ShadowLooper.idleMainLooper();
        assertTrue(errors.isEmpty());
    }
}
