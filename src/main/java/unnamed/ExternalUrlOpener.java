package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adclient.android.sdk.inapp.landing.AdClientInAppLandingActivity;
import com.adclient.android.sdk.util.AdClientLog;

public class ExternalUrlOpener {
    private static final String logTag = "az";

    /**
     * NEW_TASK allows starting from a non-Activity context. Any failure is logged and the method
     * returns false.
     */
    public static boolean openInAppLanding(Context _context, String _url, String _target) {
        try {
            Intent intent = new Intent(_context, AdClientInAppLandingActivity.class);
            intent.setData(Uri.parse(_url));
            intent.putExtra("target", _target);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            _context.startActivity(intent);
            return true;
        } catch (Exception e) {
            AdClientLog.e(logTag, e.getMessage(), e);
        }
        return false;
    }
}
