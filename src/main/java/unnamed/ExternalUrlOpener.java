/*
 * Starts the in-app landing activity for a URL from any Context, passing the target as an extra;
 * returns true once the start call returns, or false after logging any exception it raised.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adclient.android.sdk.inapp.landing.AdClientInAppLandingActivity;
import com.adclient.android.sdk.util.AdClientLog;

public class ExternalUrlOpener {
    private static final String logTag = "az";

    public static boolean openInAppLanding(Context context, String url, String target) {
        try {
            Intent intent = new Intent(context, AdClientInAppLandingActivity.class);
            intent.setData(Uri.parse(url));
            intent.putExtra("target", target);
            // setFlags must come first because it replaces all flags, while addFlags ORs CLEAR_TOP
            // onto NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AdClientLog.e(logTag, e.getMessage(), e);
        }
        return false;
    }
}
