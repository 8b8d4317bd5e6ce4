package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class GoogleAdIdHelper {

    private static String tag = "dd";

    /**
     * adds advertising ID to url
     *
     * @param context context used to query the advertising ID
     * @param urlBuilder url the parameter is appended to
     * @return success, also when the user has limited ad tracking and the ID is left out
     */
    public static boolean addAdvertisingId(Context context, StringBuilder urlBuilder) {
        // Any Throwable, including a missing Play Services class, is caught and reported as false
        // so the caller can fall back.
        try {
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo.isLimitAdTrackingEnabled()) {
                return true;
            }
            String adId = idInfo.getId();
            // The ID is appended raw, unlike the hashed fallback IDs.
            Util.appendUrlParam(urlBuilder, "google_ad_id", adId);
            return true;
        } catch (Throwable e) {
            // The message may be null; no stack trace is logged.
            AdClientLog.i(tag, e.getMessage(), null);
            return false;
        }
    }
}
