package velteren.videoprojector.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import velteren.videoprojector.R;

import unnamed.Constants;

/*************************************************************************************************
 *
 * show the privacy policy of the app.
 *
 *
**************************************************************************************************/
public class WebActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = (WebView) findViewById(R.id.wvPrivacyPolicy);

        // Set options for webView.
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the page at Constants.PRIVACY_POLICY_URL, which may need it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // Allow javaScript to open windows

        // Keep http and https links inside the WebView, hand other schemes to the OS.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {

                // Returning false lets the WebView load http and https links itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }

                // Otherwise allow the OS to handle it
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // nothing to open it with; the page stays as it is.
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the WebView's error text briefly instead of leaving a blank page.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

        });

        // pass the url of the privacy policy.
        webView.loadUrl(Constants.PRIVACY_POLICY_URL);

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen even if the WebView has history to go back through.
        finish();
    }
}
