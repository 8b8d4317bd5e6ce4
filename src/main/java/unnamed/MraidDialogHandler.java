/*
 * Shows a native alert dialog for an MRAID ad and reports the pressed button back to the ad's
 * JavaScript. showDialog takes a JSON object whose values become up to three button labels, in the
 * order names() returns the keys, and maps them to the positive, negative and neutral buttons.
 * Each click posts mraid.nativeDialogCallback with its label to the WebView. The labels live in a
 * field that the listeners read at click time, so a later showDialog call changes the labels of a
 * dialog still on screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Build;
import android.webkit.WebView;

import com.adclient.android.sdk.util.AdClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class MraidDialogHandler {

    /**
     * Indexes 0, 1 and 2 are the positive, negative and neutral buttons; a null entry means that
     * button is not added.
     */
    String[] buttonLabels = {null, null, null};

    WebView webView;

    public MraidDialogHandler(WebView webView) {
        this.webView = webView;
    }

    public void showDialog(final String message, String buttons) {
        AdClientLog.d("AdClientSDK", "showDialog : " + message + ",   " + buttons);
        // parse buttons object:
        try {
            // If this parse fails, the fill below is skipped and labels from an earlier call stay
            // in place.
            JSONObject jsonObject = new JSONObject(buttons);
            // names() is null for an empty object.
            JSONArray keys = jsonObject.names();

            // Keys past the third are ignored; labels of an earlier call are cleared first.
            Arrays.fill(buttonLabels, null);
            for (int i = 0; keys != null && i < Math.min(keys.length(), buttonLabels.length); i++) {
                String jsonKey = keys.getString(i);

                buttonLabels[i] = getJsonString(jsonObject, jsonKey);
            }
        } catch (JSONException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
        }
        // create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext()).setTitle(null);
        // The dialog is built with no title; with every label null it shows no button at all.
        AlertDialog dialog = builder.create();

        if (message != null) {
            dialog.setMessage(message);
        }
        // set buttons
        if (buttonLabels[0] != null) {
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, buttonLabels[0], new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendCallback(buttonLabels[0]);
                    dialog.dismiss();
                }
            });
        }
        if (buttonLabels[1] != null) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, buttonLabels[1], new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendCallback(buttonLabels[1]);
                    dialog.dismiss();
                }
            });
        }
        if (buttonLabels[2] != null) {
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, buttonLabels[2], new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sendCallback(buttonLabels[2]);
                    dialog.dismiss();
                }
            });
        }
        // Back presses and outside touches are both disabled, so pressing a button is the only way
        // shown here to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private String getJsonString(JSONObject jsonObject, String jsonKey) {
        try {
            // A number or boolean is shown as its text.
            return jsonObject.getString(jsonKey);
        } catch (JSONException e) {
            AdClientLog.d("AdClientSDK", e.getMessage(), e);
            return null;
        }
    }

    private void sendCallback(final String buttonLabel) {
        // escape the label so it stays inside the single-quoted JS string literal
        final String escapedLabel = buttonLabel.replace("\\", "\\\\").replace("'", "\\'");
        // Posted to the WebView's thread, where WebView calls must run; API 19 and later use
        // evaluateJavascript, older devices a javascript: URL.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 19) {
                    webView.evaluateJavascript("mraid.nativeDialogCallback('" + escapedLabel + "');", null);
                } else {
                    webView.loadUrl("javascript:mraid.nativeDialogCallback('" + escapedLabel + "');");
                }
            }
        });
    }
}
