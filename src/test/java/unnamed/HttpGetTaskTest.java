/*
 * Runs HttpGetTask against an in-process HTTP server on a free local port. The handler records
 * each request's path and X-Ad header and answers by path: 3xx redirects, pages whose HTML holds a
 * document.location.replace script redirect, a self-redirect loop, a 404 or a plain page. The
 * tests compare the recorded requests with what is logged under the tag "aua" through ShadowLog.
 * Plain messages are the visited URLs and entries with a throwable are errors. The value of
 * followRedirects is also checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpGetTaskTest {
    private HttpServer server;
    private String base;
    /**
     * Synchronized because the server handler runs on the server's threads while the test thread
     * reads the list.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Builds an anchor whose onclick calls document.location.replace with an absolute URL on this
     * server, the form of script redirect the task is expected to follow.
     */
    private String jsRedirect(String path) {
        return "<a onclick=\"document.location.replace('" + base + path + "')\">go</a>";
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, so base is read back only after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + " " + exchange.getRequestHeaders().getFirst("X-Ad"));
            int status = 200;
            String body = "<html>no redirect here</html>";
            if (path.equals("/click")) {
                status = 302;
                exchange.getResponseHeaders().add("Location", base + "/page");
                // /click carries both a 302 to /page and a script redirect to /elsewhere in its
                // body. Since /elsewhere is never requested, the Location header takes precedence.
                body = jsRedirect("/elsewhere");
            } else if (path.equals("/page")) {
                body = "<html>\n" + jsRedirect("/store") + "\n</html>";
            } else if (path.equals("/store")) {
                status = 301;
                // A non-http Location ends the chain: /store is requested, the market URL is not,
                // and followRedirects returns null.
                exchange.getResponseHeaders().add("Location", "market://details?id=com.example.game");
            } else if (path.equals("/loop")) {
                status = 302;
                exchange.getResponseHeaders().add("Location", base + "/loop");
            } else if (path.equals("/missing")) {
                status = 404;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Log entries without a throwable are the "url: ..." lines written once per request.
     */
    private static List<String> loggedUrls() {
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("aua")) {
            if (item.throwable == null) {
                urls.add(item.msg);
            }
        }
        return urls;
    }

    private static List<Throwable> loggedErrors() {
        List<Throwable> errors = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("aua")) {
            if (item.throwable != null) {
                errors.add(item.throwable);
            }
        }
        return errors;
    }

    @Test
    public void aTrackingUrlFollowsHttpAndScriptRedirectsWithItsHeadersUntilTheStore() {
        HttpGetTask task = new HttpGetTask(base + "/click", Collections.singletonMap("X-Ad", "42"), 5000);
        assertNull(task.followRedirects());
        // Every hop repeats the X-Ad header value "42". With a null header map, the recorded value
        // is "null".
        assertEquals(Arrays.asList("/click 42", "/page 42", "/store 42"), requests);
        assertEquals(Arrays.asList("url: " + base + "/click", "url: " + base + "/page", "url: " + base + "/store"), loggedUrls());
        assertTrue(loggedErrors().isEmpty());
    }

    @Test
    public void aRedirectLoopStopsAfterSixRequests() {
        new HttpGetTask(base + "/loop", null, 5000).followRedirects();
        // The self-redirect is cut off after six requests, each logged once, and the cutoff is not
        // logged as an error.
        assertEquals(6, requests.size());
        assertEquals(6, loggedUrls().size());
        assertTrue(loggedErrors().isEmpty());
    }

    @Test
    public void aPageWithoutRedirectEndsTheChainAndAnErrorStatusIsLogged() {
        // A timeout of 0 still lets the request finish, and a page with no redirect ends after one
        // request.
        new HttpGetTask(base + "/plain", null, 0).followRedirects();
        assertEquals(Collections.singletonList("/plain null"), requests);
        assertTrue(loggedErrors().isEmpty());

        new HttpGetTask(base + "/missing", null, 5000).followRedirects();
        assertEquals(2, requests.size());
        assertEquals(1, loggedErrors().size());
        // The 404 does not escape followRedirects. It is logged once, with a FileNotFoundException
        // as the throwable.
        assertTrue(loggedErrors().get(0) instanceof FileNotFoundException);
    }
}
