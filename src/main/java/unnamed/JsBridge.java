/*
 * Lets the ad page's JavaScript call into the ad view through @JavascriptInterface methods. These
 * run on a WebView background thread, so calls that change the view, such as expand, close, open
 * and error reports, are posted to it with postRunnable; getters and flag setters run directly.
 * The bridge keeps the expand properties the page sends. It also tells the TouchClickHandler about
 * script clicks and opens, so its delayed fallback does not track them again.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AdClientView;

public class JsBridge {

    private final AdClientView adView;

    /**
     * Created once per bridge and updated in place by setExpandProperties.
     */
    private MraidProperties expandProperties;

    public JsBridge(AdClientView adView) {
        this.adView = adView;
        expandProperties = new MraidProperties(adView);
    }

    @JavascriptInterface
    public void sendJSErrorMessage(final String message) {
        AdClientLog.d("AdClientSDK", "JSErrorMessage : " + message);
        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                adView.reportMessage(message);
            }
        });
    }

    @JavascriptInterface
    public String getVersion() {

        AdClientLog.d("AdClientSDK", "getVersion : 3.4.1");
        return "3.4.1";
    }

    @JavascriptInterface
    public void logEntry(String message) {
        AdClientLog.d("AdClientSDK", message, null);
    }

    @JavascriptInterface
    public void setPlacementType(final int placementTypeCode) {
        adView.setPlacementType(PlacementType.fromTypeCode(placementTypeCode));
    }

    @JavascriptInterface
    public void expand() {
        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                adView.expand();

            }
        });
    }

    @JavascriptInterface
    public void expand(final String urlStr) {
        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                adView.expandToUrl(urlStr);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        // For a fullscreen ad with direct download on, close only marks the request, and
        // AdWebViewClient.onDownloadStart closes the ad once the download starts.
        if (adView.isFullscreen() && adView.getWebViewClient().isDirectDownload()) {
            adView.setCloseRequested(true);

        } else {
            adView.postRunnable(new Runnable() {
                @Override
                public void run() {
                    adView.closeAd();
                }
            });
        }
    }

    @JavascriptInterface
    public void open(final String url) {

        // Marks the open on the touch handler right away, before the posted work runs, so a
        // pending click check sees it.
        if (adView.getTouchClickHandler() != null) {

            adView.getTouchClickHandler().onOpenFired();
        }

        adView.postRunnable(new Runnable() {
            @Override
            public void run() {
                String inUrl = url;

                if (!inUrl.startsWith("http://") && !inUrl.startsWith("https://")) {
                    inUrl = "http://" + inUrl;
                }

                // The URL loads into the ad view itself only when handleUrl leaves it to the view.
                if (!adView.getWebViewClient().handleUrl(adView, inUrl)) {
                    adView.loadUrl(inUrl);
                }
            }
        });
    }

    @JavascriptInterface
    public void setExpandProperties(String json) {
        expandProperties.updateFromJson(json);
    }

    public MraidProperties getExpandProperties() {
        return expandProperties;
    }

    @JavascriptInterface
    public void showNativeMessageDialog(String message, String buttons) {
        AdClientLog.d("AdClientSDK", "showNativeMessageDialog : " + message + ",   " + buttons);
        new MraidDialogHandler(adView).showDialog(message, buttons);
    }

    @JavascriptInterface
    public boolean getDirectFileDownload() {
        return adView.getWebViewClient().isDirectDownload();
    }

    @JavascriptInterface
    public String getInstallActionSubId() {
        return adView.getWebViewClient().getInstallActionSubId();
    }

    @JavascriptInterface
    public void setDirectFileDownload(boolean directFileDownload, String installActionSubId) {
        // A null sub id keeps the one the web view client already holds.
        adView.setDirectDownload(directFileDownload, installActionSubId == null ? getInstallActionSubId() : installActionSubId);
    }

    @JavascriptInterface
    public void fireImpressions() {
        AdClientLog.d("AdClientSDK", "FROM TEMPLATE fireImpressions !!!!!!!!!!!!!!");
        AdTracker.fireImpressions(adView);

    }

    @JavascriptInterface
    public void fireClicks() {
        AdClientLog.d("AdClientSDK", "FROM TEMPLATE fireClicks!!!!!!!!!!!!!!");

        // Telling the touch handler first stops its delayed check from tracking the same tap
        // again.
        if (adView.getTouchClickHandler() != null) {
            adView.getTouchClickHandler().onClickFired();
        }

        AdTracker.fireClicks(adView);
    }
}
