package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CookieUtilsTest {

    // One test only: CookieUtils keeps the CookieManager of the first test that touches it, while
    // Robolectric hands out a fresh one to every test.
    @Test
    public void cookiesGoToTheWebViewStoreAndTheLegacySyncIsSkippedOnNewApis() {
        CookieManager manager = CookieManager.getInstance();

        CookieUtils.setAcceptCookies(false);
        assertFalse(manager.acceptCookie());
        CookieUtils.setAcceptCookies(true);
        assertTrue(manager.acceptCookie());

        // Before any startCookieSync there is no CookieSyncManager: these must not reach it on API 35.
        CookieUtils.stopCookieSync();
        CookieUtils.removeExpiredCookies();
        CookieUtils.setCookie("http://127.0.0.1/", "sid=42");
        CookieUtils.flushCookies();
        // Called last, so the earlier calls take the path where no CookieSyncManager exists yet.
        CookieUtils.startCookieSync(RuntimeEnvironment.getApplication());

        // A cookie set on the root path is returned for a page below it, so setCookie reached this
        // same manager.
        assertEquals("sid=42", manager.getCookie("http://127.0.0.1/page"));
    }
}
