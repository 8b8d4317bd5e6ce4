/*
 * Decides where each URL the ad page tries to load should go. handleUrl sends Play store links to
 * the store app and lets direct downloads load in the view. It keeps links in-app when the flags
 * and target allow, and otherwise hands them to an outside browser. The two most recent URLs are
 * tracked, so a download started later passes the URL that was loaded before the current one to
 * the download manager. setDirectDownload, setInAppBrowser and setTarget configure these choices
 * and must be called before the clicks they should affect.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adclient.android.sdk.install.DownloadCompleteReceiver;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientSdkActivity;
import com.adclient.android.sdk.view.AdClientView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AdWebViewClient extends WebViewClient implements DownloadListener {

    private final AbstractAdClientView adView;
    private boolean directDownload;
    private boolean forceInApp;
    /**
     * The click's window target; "_blank" sends links out of the view unless in-app is forced.
     */
    private String target;
    private String installActionSubId;
    private String currentUrl;
    private String previousUrl;

    public AdWebViewClient(final AbstractAdClientView adView) {
        this.adView = adView;
    }

    public void setDirectDownload(boolean directDownload, String installActionSubId) {
        this.directDownload = directDownload;
        this.installActionSubId = installActionSubId;
        // Clearing the URL history means a download after a new setting only sees URLs loaded
        // since then.
        previousUrl = null;
        currentUrl = null;
    }

    public void setInAppBrowser(boolean forceInApp) {
        this.forceInApp = forceInApp;
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

        // Returning true keeps these hardware keys away from the WebView so the host handles them;
        // every other key reaches the page.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_ENDCALL:
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        AdClientLog.d("AdClientSDK", "shouldOverrideUrlLoading url = " + request.getUrl().toString());

        // The history shifts before handling, so previousUrl holds the URL that was current before
        // this request.
        previousUrl = currentUrl;
        currentUrl = request.getUrl().toString();
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        AdClientLog.d("AdClientSDK", "shouldOverrideUrlLoading url = " + url);

        previousUrl = currentUrl;
        currentUrl = url;
        return handleUrl(view, url);
    }

    public boolean handleUrl(WebView view, String url) {

        String cleanUrl;
        try {
            // Percent-decoding lets an escaped link match the prefixes below; a malformed escape
            // throws IllegalArgumentException, and the raw URL is used instead.
            cleanUrl = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
            cleanUrl = url;
        }
        if ((cleanUrl.startsWith("https://play.google.com/store/apps/") || cleanUrl.startsWith("https://play.google.com/store/apps/"))
                && openPlayStoreLink(url.replaceFirst("https://play.google.com/store/apps/", "market://"))) {
            return true;
        }
        if (isHttpUrl(cleanUrl)) {

            // Returning false lets the WebView load the link itself, so a file response reaches
            // onDownloadStart.
            if (directDownload && canDownloadInApp(view.getContext())) {
                return false;
            } else if (shouldLoadInView(cleanUrl) && canOpenInApp(view.getContext(), cleanUrl)) {
                return true;
            } else {
                // Whatever openBrowsableIfPossible returns is passed back to the engine as the
                // override decision.
                return Util.openBrowsableIfPossible(view.getContext(), cleanUrl);
            }
        }

        // Links that are neither http nor https, and not store links, are left to the WebView's
        // default loading.
        return false;
    }

    private boolean shouldLoadInView(String url) {

        // The "[inapp]" marker anywhere in the URL or the forceInApp flag keeps the link in-app;
        // otherwise only a "_blank" target sends it out, and a null target stays in.
        if (forceInApp || url.contains("[inapp]")) {

            return true;

        } else {

            return !"_blank".equals(target);
        }

    }

    private boolean canOpenInApp(Context context, String clickUrl) {
        return ExternalUrlOpener.openInAppLanding(context, clickUrl, target);
    }

    private static boolean isHttpUrl(String url) {
        return startsWithIgnoreCase(url, "http://") || startsWithIgnoreCase(url, "https://");
    }

    private static boolean startsWithIgnoreCase(String string, String prefix) {
        return string.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The ad view is told its content loaded after every page finish, including later
        // navigations in the same view.
        adView.onContentLoaded();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        AdClientLog.e("AdClientSDK", "AdClientWebViewClient  onReceivedError (" + errorCode + ", \""
                + description + "\")", null);

        adView.reportMessage("errorCode: " + errorCode + ", description: " + description);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {

        // Downloads are ignored unless direct download was enabled.
        if (!directDownload) {
            return;
        }

        // Without in-app download support, the file URL goes to an outside browser instead.
        if (canDownloadInApp(adView.getContext())) {
            DownloadManager downloadManager = new DownloadManager(adView.getContext());
            downloadManager.startDownload(url, userAgent, contentDisposition, previousUrl, installActionSubId);
        } else {
            Util.openBrowsableIfPossible(adView.getContext(), url);
        }

        // In fullscreen, JsBridge.close only sets the close request while direct download is on;
        // the request is cleared and the ad closed here, after the download starts. Otherwise the
        // hosting activity is finished.
        if (adView.isFullscreen() && adView.isCloseRequested()) {
            adView.setCloseRequested(false);
            ((AdClientView) adView).closeAd();

        } else {
            closeActivity(adView);
        }
    }

    private boolean openPlayStoreLink(final String clickUrl) {
        try {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(clickUrl));

            // The handler check comes first, so startActivity is only called when some app takes
            // the intent; returning false lets handleUrl treat the link as an ordinary URL.
            if (Util.isActivityAvailableForIntent(adView.getContext(), i)) {

                adView.getContext().startActivity(i);

                closeActivity(adView);

                return true;
            }
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", e.getMessage(), e);
        }

        return false;
    }

    private void closeActivity(View view) {
        Context context = view.getContext();
        if (context != null && context instanceof AdClientSdkActivity) {
            ((AdClientSdkActivity) context).finish();
        }
    }

    private static boolean canDownloadInApp(Context context) {
        // In-app downloading needs API 9 or later, the completion receiver registered for this
        // context, and an available DownloadManager; each check builds a new DownloadManager.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && DownloadCompleteReceiver.isRegistered(context) && new DownloadManager(context).isAvailable();
    }

    public boolean isDirectDownload() {
        return directDownload;
    }

    public String getInstallActionSubId() {
        return installActionSubId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The platform's default handling cancels the load, and the error is only logged here.
        super.onReceivedSslError(view, handler, error);

        AdClientLog.e("AdClientSDK", "AdClientWebViewClient  onReceivedSslError error: " + error, null);
    }
}
