/*
 * Appends device identifiers to an ad request URL, preferring the Google advertising ID and
 * falling back first to the telephony device ID, then to the Android ID. Each call adds only one
 * kind of identifier. The fallback IDs are sent only as SHA-1 and MD5 hex digests, never as raw
 * values.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

public class DeviceIdHelper {
	
	private static String tag = "de";

	public static void appendDeviceIds(Context context, StringBuilder urlBuilder) {
		// The advertising ID lookup is only tried on GINGERBREAD or newer. When it reports
		// success, no hardware-based ID is added, and that includes the limited-tracking case
		// where nothing is appended at all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if(GoogleAdIdHelper.addAdvertisingId(context, urlBuilder)){
				return;
			}
		}
		
		String deviceId = getDeviceId(context);
		if(deviceId != null) {
			Util.appendUrlParam(urlBuilder, "device_id_sha1", Util.getSha1Hex(deviceId));
			Util.appendUrlParam(urlBuilder, "device_id_md5", Util.getMd5Hex(deviceId));
		} else {			
			// Reached only when the telephony ID is missing, empty or could not be read.
			String androidId = getAndroidId(context);
			if(androidId != null) {
				Util.appendUrlParam(urlBuilder, "android_id_sha1", Util.getSha1Hex(androidId));
				Util.appendUrlParam(urlBuilder, "android_id_md5", Util.getMd5Hex(androidId));
			}
		}
	}
	
	private static String getDeviceId (Context context) {
		String result;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Any failure here, such as a SecurityException or a null service that causes a
			// NullPointerException, is logged and turned into null so the caller falls back to the
			// Android ID.
			result = Util.emptyToNull(telephonyManager.getDeviceId());
		} catch (Exception e) {
			AdClientLog.i(tag, "Cannot get Device ID: " + e.getMessage(), e);
			result = null;
		}
		return result;
	
	}
	
	private static String getAndroidId (Context context) {
		String result;
		try {
			result = Util.emptyToNull(Settings.Secure.getString(context.getContentResolver(), "android_id"));
		} catch (Exception e) {
			AdClientLog.e(tag, "Should never happen", e);
			result = null;
		}
		return result;
	
	}
}
