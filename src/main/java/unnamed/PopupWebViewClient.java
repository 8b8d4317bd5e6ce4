package unnamed;

import android.webkit.WebView;

import com.adclient.android.sdk.util.Util;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Handles a popup window that an ad opens: with forceBrowser its links go to the browser,
 * otherwise they follow the ad's own link and download rules.
 */
public class PopupWebViewClient extends AdWebViewClient {
    private final boolean forceBrowser;

    public PopupWebViewClient(AbstractAdClientView adView, WebView popup, boolean forceBrowser,
                              boolean directDownload, String downloadFileName, String userAgent) {
        super(adView);
        this.forceBrowser = forceBrowser;
        setDirectDownload(directDownload, downloadFileName);
        // With a null user agent the popup keeps its own default.
        if (userAgent != null) {
            popup.getSettings().setUserAgentString(userAgent);
        }
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        // With forceBrowser the ad's own link and download handling is skipped entirely.
        return forceBrowser ? Util.openBrowsableIfPossible(view.getContext(), url) : super.handleUrl(view, url);
    }
}
