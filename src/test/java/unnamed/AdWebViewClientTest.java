/*
 * Drives AdWebViewClient, AdWebChromeClient and TouchClickHandler through an AdClientView hosted
 * in an AdClientSdkActivity. The results are read from the activities started, the activity's
 * finishing flag, DownloadManager requests and the statistic events sent. The link tests check
 * where a URL opens: the in-app landing activity, the browser, a store app, or nowhere for non-web
 * schemes. The download tests check when onDownloadStart enqueues a request and when it falls back
 * to the browser. The last two tests run the main looper clock forward to time the delayed click
 * event, and show which template signals and swipes cancel or replace it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adclient.android.sdk.inapp.landing.AdClientInAppLandingActivity;
import com.adclient.android.sdk.install.DownloadCompleteReceiver;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AdClientSdkActivity;
import com.adclient.android.sdk.view.AdClientView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewClientTest {
    private AdClientSdkActivity activity;
    private AdClientView view;
    private AdWebViewClient client;

    @Before
    public void setUp() {
        // Every test gets a fresh started activity; started intents and isFinishing are read back
        // from this same activity.
        activity = Robolectric.buildActivity(AdClientSdkActivity.class).setup().get();
        view = new AdClientView(activity);
        // The client is taken from the view rather than built here, so it is the instance wired to
        // this view.
        client = view.getWebViewClient();
    }

    @After
    public void tearDown() {
        // The registered flag is set through a static method, so the download test's true value is
        // reset here and does not reach the browser-fallback test.
        DownloadCompleteReceiver.setRegistered(false);
    }

    /**
     * Each call removes one recorded start and returns null once none is left, so the tests check
     * both where a link went and how many starts it caused.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertLanding(String url) {
        Intent landing = next();
        assertEquals(AdClientInAppLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(url, landing.getDataString());
    }

    /**
     * A browser start is recognised by ACTION_VIEW plus CATEGORY_BROWSABLE, not by a component
     * name.
     */
    private void assertBrowser(String url) {
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void anAdLinkOpensTheInAppLandingPageOnce() {
        client.setTarget("_self");
        assertTrue(client.shouldOverrideUrlLoading(view, "http://example.org/offer?a=1"));
        Intent landing = next();
        assertEquals(AdClientInAppLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://example.org/offer?a=1", landing.getDataString());
        assertEquals("_self", landing.getStringExtra("target"));
        // getFlags is compared with ==, so the intent must carry exactly NEW_TASK and CLEAR_TOP
        // and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, landing.getFlags());
        assertNull("the landing page is started a second time", next());

        // A lone percent sign cannot be decoded, so the link is opened as it stands.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://example.org/offer?off=50%"));
        assertLanding("http://example.org/offer?off=50%");
    }

    @Test
    public void blankTargetGoesToTheBrowserUnlessForcedOrMarkedInAppAndOtherSchemesAreLeftAlone() {
        // With the _blank target, a plain https link goes to the external browser.
        client.setTarget("_blank");
        assertTrue(client.handleUrl(view, "https://example.org/a"));
        assertBrowser("https://example.org/a");
        // The percent-encoded [inapp] marker is matched after decoding; it sends the link in-app,
        // and the landing page receives the decoded URL.
        assertTrue(client.handleUrl(view, "https://example.org/b?x=%5Binapp%5D"));
        assertLanding("https://example.org/b?x=[inapp]");
        // setInAppBrowser(true) overrides _blank; the upper-case HTTPS link shows that the scheme
        // check ignores case.
        client.setInAppBrowser(true);
        assertTrue(client.handleUrl(view, "HTTPS://example.org/c"));
        assertLanding("HTTPS://example.org/c");
        // A non-web scheme returns false so the WebView handles it itself, and nothing is started.
        assertFalse(client.handleUrl(view, "tel:123"));
        assertNull(next());
    }

    @Test
    public void aPlayStoreLinkOpensTheStoreAppAndClosesTheAdActivityWhenAStoreExists() {
        String play = "https://play.google.com/store/apps/details?id=com.example.game";
        // With no app able to handle the store link, it falls back to the landing page and the ad
        // activity stays open.
        assertTrue(client.handleUrl(view, play));
        assertLanding(play);
        assertFalse(activity.isFinishing());

        // Once something resolves the market: form of the same details?id query, the client starts
        // that intent instead, starts nothing else and finishes the ad activity.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        assertTrue(client.handleUrl(view, play));
        assertEquals("market://details?id=com.example.game", next().getDataString());
        assertNull(next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hardwareKeysThatWouldLeaveTheAdAreSwallowed() {
        // Back, home, volume-up and menu presses are consumed; enter and letter keys return false
        // and reach the page.
        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_MENU}) {
            assertTrue(client.shouldOverrideKeyEvent(view, new KeyEvent(KeyEvent.ACTION_DOWN, key)));
        }
        assertFalse(client.shouldOverrideKeyEvent(view, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertFalse(client.shouldOverrideKeyEvent(view, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void aDirectDownloadIsLeftToTheWebViewThenEnqueuedWithTheLinkingPageAsReferer() {
        // A registered download receiver lets downloads run in-app; sub-7 is the value that direct
        // download later stores for this download.
        DownloadCompleteReceiver.setRegistered(true);
        client.setDirectDownload(true, "sub-7");
        // In direct-download mode both links return false so the WebView loads them itself, and no
        // activity starts; the first page later shows up as the download's Referer.
        assertFalse(client.shouldOverrideUrlLoading(view, "http://example.org/offer"));
        assertFalse(client.shouldOverrideUrlLoading(view, "http://example.org/app.apk"));
        assertNull(next());

        // The content disposition is null here; the URL, user agent and the earlier page are
        // expected to shape the request.
        client.onDownloadStart("http://example.org/app.apk", "AdUA", null, "application/vnd.android.package-archive", 100);
        ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse("http://example.org/app.apk"), request.getUri());
        assertTrue(request.getRequestHeaders().contains(Pair.create("Referer", "http://example.org/offer")));
        assertTrue(request.getRequestHeaders().contains(Pair.create("User-Agent", "AdUA")));
        // The AdClientDownloads preferences are expected to hold just sub-7, under the key 0.
        assertEquals(Collections.singletonMap("0", "sub-7"), activity.getSharedPreferences("AdClientDownloads", Context.MODE_PRIVATE).getAll());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDownloadGoesToTheBrowserWithoutInAppDownloadsAndIsIgnoredWhenNotDirect() {
        // Without setDirectDownload the download is ignored and nothing starts.
        client.onDownloadStart("http://example.org/app.apk", "AdUA", null, "application/octet-stream", 100);
        assertNull(next());

        // The ad is set up as an interstitial with a close already requested; direct download is
        // on, but no receiver is registered.
        HashMap<ParamsType, Object> config = new HashMap<>();
        config.put(ParamsType.ADTYPE, AdType.INTERSTITIAL.toString());
        view.setConfiguration(config);
        view.setCloseRequested(true);
        client.setDirectDownload(true, null);
        client.onDownloadStart("http://example.org/app.apk", "AdUA", null, "application/octet-stream", 100);
        // Without in-app downloads the file goes to the browser; the pending close is cleared and
        // the activity stays open.
        assertBrowser("http://example.org/app.apk");
        assertFalse(view.isCloseRequested());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aJsAlertWaitsForTheUserAndOkClosesTheAdUnlessADirectDownloadIsOn() {
        AdWebChromeClient chrome = new AdWebChromeClient(view);
        chrome.setDirectDownload(true, "app.apk");
        // The JsResult callback does nothing; the test reads getResult after a button is pressed.
        JsResult ok = new JsResult(r -> { });
        assertTrue(chrome.onJsAlert(view, "http://example.org", "Really?", ok));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Really?", shadowOf(dialog).getMessage());
        // The dialog cannot be cancelled, so only its buttons can answer the script.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok.getResult());
        // OK confirms the alert, yet the ad activity stays open because direct download is on.
        assertFalse(activity.isFinishing());

        JsResult cancel = new JsResult(r -> { });
        // A confirm answered with the negative button gives false and finishes the activity, even
        // with direct download still on.
        chrome.onJsConfirm(view, "http://example.org", "Leave?", cancel);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancel.getResult());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPopupWindowGetsItsOwnClientThatSendsLinksToTheBrowserWhenForced() {
        AdWebChromeClient chrome = new AdWebChromeClient(view);
        chrome.setForceBrowser(true);
        chrome.setUserAgent("AdUA/1");
        // The transport travels in the message, and onCreateWindow fills it with the new popup
        // WebView.
        WebView.WebViewTransport transport = view.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(chrome.onCreateWindow(view, false, true, message));
        WebView popup = transport.getWebView();
        assertEquals("AdUA/1", popup.getSettings().getUserAgentString());
        WebViewClient popupClient = shadowOf(popup).getWebViewClient();
        // The popup's WebViewClient also serves as its download listener, so popup downloads take
        // the same path.
        assertEquals(popupClient, shadowOf(popup).getDownloadListener());
        assertTrue(popupClient.shouldOverrideUrlLoading(popup, "http://example.org/p"));
        assertBrowser("http://example.org/p");

        // With forcing off, a new popup gets a client that opens links on the landing page
        // instead; the same transport is refilled.
        chrome.setForceBrowser(false);
        chrome.onCreateWindow(view, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        assertTrue(shadowOf(transport.getWebView()).getWebViewClient().shouldOverrideUrlLoading(popup, "http://example.org/q"));
        assertLanding("http://example.org/q");
    }

    private static void touch(TouchClickHandler handler, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The handler is passed a null view, so it uses only the event.
        handler.onTouch(null, MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * One tap is a down at (10,10) and an up moved by dx and dy, which the swipe test uses as the
     * move distance.
     */
    private static void tap(TouchClickHandler handler, float dx, float dy) {
        touch(handler, MotionEvent.ACTION_DOWN, 10, 10);
        touch(handler, MotionEvent.ACTION_UP, 10 + dx, 10 + dy);
    }

    private static void waitMillis(long ms) {
        // Moves the main looper clock forward and runs every task that falls due, so delayed
        // clicks fire in a set order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aTapCountsOneClickAfterHalfASecondUnlessTheTemplateReportedClickCloseOrOpen() {
        TouchClickHandler handler = view.getTouchClickHandler();
        List<AdEventType> events = view.getStatisticWorker().getSentEvents();
        tap(handler, 0, 0);
        // The click is sent only after 500 ms: nothing at 499 ms, one click at 500 ms.
        waitMillis(499);
        assertTrue(events.isEmpty());
        waitMillis(1);
        assertEquals(Collections.singletonList(AdEventType.STATISTIC_EVENT_CLICK), events);

        tap(handler, 0, 0);
        // When the template also reports the click, the total rises by one, not two.
        new JsBridge(view).fireClicks();
        waitMillis(500);
        assertEquals(2, events.size());
        tap(handler, 0, 0);
        // A close reported by the template drops the pending tap click, so the count stays at 2.
        handler.onCloseFired();
        waitMillis(500);
        assertEquals(2, events.size());

        tap(handler, 0, 0);
        // An open reported by the template sends an event at once, and the tap adds nothing after
        // 500 ms.
        handler.onOpenFired();
        assertEquals(3, events.size());
        waitMillis(500);
        assertEquals(3, events.size());
    }

    @Test
    public void aSwipeIsNoClickWhenTheAdFiltersSwipes() {
        TouchClickHandler handler = view.getTouchClickHandler();
        List<AdEventType> events = view.getStatisticWorker().getSentEvents();
        view.getAdConfig().getClickConfig().filterSwipes = true;
        // Moves of 101 along one axis are swipes, but (100,100) counts as a click; each axis is
        // checked on its own against a limit above 100, since the diagonal length of about 141 is
        // not used.
        tap(handler, 101, 0);
        tap(handler, 0, -101);
        waitMillis(500);
        assertTrue(events.isEmpty());
        tap(handler, 100, 100);
        waitMillis(500);
        assertEquals(1, events.size());

        view.getAdConfig().getClickConfig().filterSwipes = false;
        // With filtering off, even a 300 move counts as a click.
        tap(handler, 300, 0);
        waitMillis(500);
        assertEquals(2, events.size());
    }
}
