/*
 * Gives the ad WebView its browser-chrome behaviour. Windows that page script opens get a fresh
 * WebView driven by a PopupWebViewClient. JavaScript confirm and alert calls become native
 * dialogs, and console output is logged and forwarded to the ad view. The force-browser,
 * direct-download, file-name and user-agent fields are read only when a pop-up is created, so they
 * must be set before the page opens a window; changing them later does not reach pop-ups that
 * already exist. The direct-download flag also decides whether OK in a dialog finishes the ad
 * activity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientSdkActivity;

public class AdWebChromeClient extends WebChromeClient {

    /**
     * The ad view that receives console messages through reportMessage and is handed to every
     * pop-up client.
     */
    private AbstractAdClientView adView;
    private boolean forceBrowser;
    private boolean directDownload;
    private String downloadFileName;
    private String userAgent;

    public AdWebChromeClient(AbstractAdClientView adView) {
        this.adView = adView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        // The pop-up uses the opener's context, and one PopupWebViewClient serves as both its
        // download listener and its web client. It is handed back through the WebViewTransport in
        // resultMsg; sending that message completes the window creation, and returning true tells
        // the engine a window was made.
        WebView newWebView = new WebView(view.getContext());
        PopupWebViewClient webViewClient = new PopupWebViewClient(adView, newWebView, forceBrowser, directDownload, downloadFileName, userAgent);
        newWebView.setDownloadListener(webViewClient);
        newWebView.setWebViewClient(webViewClient);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    public void setDirectDownload(boolean directDownload, String downloadFileName) {
        this.directDownload = directDownload;
        this.downloadFileName = downloadFileName;
    }

    public boolean isDirectDownload() {
        return directDownload;
    }

    public void setForceBrowser(boolean forceBrowser) {
        this.forceBrowser = forceBrowser;
    }

    @Override
    public boolean onJsConfirm(final WebView view, String url, String message, final JsResult result) {
        // The page's script waits until a button calls confirm or cancel on result. Returning true
        // tells WebView the dialog is handled here, so its default dialog is not shown.
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                                // With direct download on, OK keeps the activity open so a
                                // download the page then starts can run; otherwise OK, like
                                // Cancel, finishes the ad activity.
                                if (!isDirectDownload()) {
                                    closeActivity(view);
                                }
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.cancel();
                                closeActivity(view);
                            }
                        })
                .create();
        // Back presses and outside taps cannot dismiss the dialog, so the only way out is a
        // button, and each button answers result.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    @Override
    public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
        // Uses the same two buttons and closing rules as onJsConfirm, so Cancel on an alert also
        // finishes the activity.
        AlertDialog dialog = new AlertDialog.Builder(view.getContext())
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                                if (!isDirectDownload()) {
                                    closeActivity(view);
                                }
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new AlertDialog.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.cancel();
                                closeActivity(view);
                            }
                        })
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }

    /**
     * Finishes the host only when the view's context is an AdClientSdkActivity; for any other
     * context nothing happens.
     */
    private void closeActivity(View view) {
        Context context = view.getContext();
        if (context != null && context instanceof AdClientSdkActivity) {
            ((AdClientSdkActivity) context).finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // Each console line is logged, then its text goes to the ad view before the default
        // handling runs.
        AdClientLog.d("AdClientSDK", "ConsoleMessage : " + consoleMessage.message());

        adView.reportMessage(consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
