/*
 * Tests WebActivity's privacy page. It loads Constants.PRIVACY_POLICY_URL, keeps http and https
 * links in the WebView, hands other schemes to an ACTION_VIEW intent, shows load errors in a toast
 * and finishes on back.
 */
package velteren.videoprojector.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.Constants;
import velteren.videoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void privacyPageLoadsItsUrlKeepsWebLinksAndSendsOtherSchemesOut() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(Constants.PRIVACY_POLICY_URL, shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Returning false lets the WebView load the link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/terms"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://example.org/terms"));
        // Returning true means the page stays and the URL went out as an intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@example.org"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:privacy@example.org", out.getDataString());

        // A scheme no installed app handles leaves the page as it is.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so this passes only if the client copes with that and still returns
        // true.
        assertTrue(client.shouldOverrideUrlLoading(webView, "unknown-scheme:page"));
    }

    @Test
    public void aLoadErrorShowsAToastAndBackFinishes() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.wvPrivacyPolicy);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the toast shows the description string exactly as
        // given.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", Constants.PRIVACY_POLICY_URL);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
