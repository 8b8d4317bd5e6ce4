/*
 * Checks the query parameters DeviceIdHelper.appendDeviceIds adds to a URL, using Robolectric's
 * telephony shadow and secure settings to control the device id and ANDROID_ID. With a usable
 * device id it appends that id's SHA-1 and MD5 hex digests. When the id is null or empty, or the
 * phone-state permission is denied, it appends the digests of ANDROID_ID instead, and nothing at
 * all once that is empty too.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adclient.android.sdk.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {

    private static final String BASE = "http://127.0.0.1/ads?key=k&connection=wifi";

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp() {
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Each test starts with a non-empty ANDROID_ID, so only the device id decides the first
        // fallback.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
    }

    private String appended() {
        StringBuilder url = new StringBuilder(BASE);
        DeviceIdHelper.appendDeviceIds(app, url);
        // Returns only what appendDeviceIds added after BASE, so every expected value starts with
        // the & of a new parameter.
        return url.substring(BASE.length());
    }

    @Test
    public void withoutPlayServicesTheHashedDeviceIdIsAppended() {
        telephony.setDeviceId("356938035643809");
        assertEquals("&device_id_sha1=" + Util.getSha1Hex("356938035643809")
                + "&device_id_md5=" + Util.getMd5Hex("356938035643809"), appended());
    }

    @Test
    public void aMissingEmptyOrForbiddenDeviceIdFallsBackToTheAndroidIdThenToNothing() {
        String androidIds = "&android_id_sha1=" + Util.getSha1Hex("a1b2c3") + "&android_id_md5=" + Util.getMd5Hex("a1b2c3");
        telephony.setDeviceId(null);
        assertEquals(androidIds, appended());
        telephony.setDeviceId("");
        assertEquals(androidIds, appended());

        telephony.setDeviceId("356938035643809");
        // Without the phone-state permission, the device id present is ignored and ANDROID_ID is
        // used.
        telephony.setReadPhoneStatePermission(false);
        assertEquals(androidIds, appended());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        // With both ids unusable, nothing is appended.
        assertEquals("", appended());
    }
}
