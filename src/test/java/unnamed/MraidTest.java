/*
 * Checks the MRAID pieces around an AdClientView shown in a Robolectric activity on a 720x1280 px
 * screen at density 2. JsBridge turns expand properties given in dp into pixel sizes, and
 * MraidDialogHandler turns a JSON object into an AlertDialog with up to three buttons.
 * MraidEventFirer writes event scripts, and the bridge's open, impression, download and close
 * calls are also covered. Results are read through the view's last evaluated JavaScript, the
 * activity's started intents, the view's statistic worker, and reflection on MraidProperties'
 * width and height fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.adclient.android.sdk.inapp.landing.AdClientInAppLandingActivity;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AdClientView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

/** A 720x1280 px screen at density 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MraidTest {
    private Activity activity;
    private AdClientView view;
    private JsBridge bridge;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new AdClientView(activity);
        activity.setContentView(view);
        // A new activity, view and bridge are built for every test, so no state is shared between
        // tests.
        bridge = new JsBridge(view);
    }

    /**
     * Reads a field reflectively because the test cannot access it directly. The values are in
     * pixels.
     */
    private static int pixels(MraidProperties properties, String name) throws Exception {
        Field field = MraidProperties.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(properties);
    }

    private void assertSize(int width, int height) throws Exception {
        MraidProperties properties = bridge.getExpandProperties();
        assertEquals(width, pixels(properties, "width"));
        assertEquals(height, pixels(properties, "height"));
    }

    /**
     * Idles the main looper after the click so work posted by the click has run before the last
     * evaluated script is read.
     */
    private String clickAndGetScript(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    @Test
    public void theTemplateSetsExpandPropertiesAndGetsTheChosenDialogButtonBack() throws Exception {
        view.getCloseButton().setImageDrawable(new ColorDrawable(0xffff0000));
        // At density 2 every dp value doubles: 320x50 becomes 640x100 and the offsets 10 and 20
        // become 20 and 40.
        bridge.setExpandProperties("{\"width\":320,\"height\":50,\"x\":10,\"y\":20,"
                + "\"useCustomClose\":true,\"isModal\":false,\"ignoreSwipe\":true}");
        MraidProperties properties = bridge.getExpandProperties();
        assertSize(640, 100);
        assertEquals(20, properties.offsetX);
        assertEquals(40, properties.offsetY);
        assertFalse(properties.modal);
        assertTrue(properties.ignoreSwipe);
        assertTrue(properties.isUseCustomClose());
        // The drawable is still set right after setExpandProperties and is cleared only after the
        // looper runs, so the custom-close change is applied by a posted task.
        assertNotNull(view.getCloseButton().getDrawable());
        ShadowLooper.idleMainLooper();
        assertNull(view.getCloseButton().getDrawable());

        bridge.showNativeMessageDialog("Install the game?", "{\"yes\":\"Install\",\"no\":\"Later\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install the game?", shadowOf(dialog).getMessage());
        // The callback passes the chosen button's label, "Later", not its key "no".
        assertEquals("mraid.nativeDialogCallback('Later');", clickAndGetScript(dialog, AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOversizeAdIsShrunkToTheScreenOnItsLargerOvershootKeepingItsRatio() throws Exception {
        bridge.setExpandProperties("{\"width\":300,\"height\":250}");
        // 300x250 dp doubles to 600x500, which fits on the screen and is kept.
        assertSize(600, 500);
        bridge.setExpandProperties("{\"width\":600,\"height\":300}");
        // 600x300 dp is 1200x600 px. The width is over 720, so it is scaled by 720/1200 to
        // 720x360, keeping the 2:1 ratio.
        assertSize(720, 360);
        bridge.setExpandProperties("{\"width\":300,\"height\":1000}");
        // 300x1000 dp is 600x2000 px. The height is over 1280, so it is scaled by 1280/2000 to
        // 384x1280.
        assertSize(384, 1280);
        bridge.setExpandProperties("{\"width\":400}");
        // With no height the result matches a height of 1280 px: 800x1280 scaled by 720/800 = 0.9
        // gives 720x1152.
        assertSize(720, 1152);
        // The width overshoots by fewer pixels but by the larger share, so the width is capped.
        bridge.setExpandProperties("{\"width\":400,\"height\":690}");
        // 400x690 dp is 800x1380 px. The width overshoots by 80 px (ratio 1.11) and the height by
        // 100 px (ratio 1.08), so the scale is 720/800 = 0.9, giving 720x1242.
        assertSize(720, 1242);
    }

    @Test
    public void dialogButtonsFollowTheJsonOrderAndTheCallbackEscapesTheLabel() {
        // A null message is accepted. The third label decodes from JSON to It's \ fine.
        new MraidDialogHandler(view).showDialog(null, "{\"a\":\"OK\",\"b\":\"No\",\"c\":\"It's \\\\ fine\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be cancelled, so the page only hears back through a button.
        assertFalse(shadowOf(dialog).isCancelable());
        // The first key becomes the positive button, the second the negative and the third the
        // neutral.
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // In the callback the apostrophe is escaped as \' and the backslash is doubled, keeping
        // the label inside the single-quoted JavaScript string.
        assertEquals("mraid.nativeDialogCallback('It\\'s \\\\ fine');", clickAndGetScript(dialog, AlertDialog.BUTTON_NEUTRAL));

        new MraidDialogHandler(view).showDialog("Sure?", "{\"only\":\"Yes\"}");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With one entry, only the positive button is visible.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertEquals("mraid.nativeDialogCallback('Yes');", clickAndGetScript(dialog, AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aDialogShowsAtMostThreeButtonsAnyValueAsTextAndNoneLeftFromAnEarlierDialog() {
        MraidDialogHandler handler = new MraidDialogHandler(view);
        // Values of any JSON type are shown as their text. The fourth entry, "Never", gets no
        // button.
        handler.showDialog("Rate?", "{\"a\":5,\"b\":true,\"c\":\"Later\",\"d\":\"Never\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("5", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("true", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        // The same handler with an empty object shows the message with no buttons, none left over
        // from the dialog before.
        handler.showDialog("Done.", "{}");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Done.", shadowOf(dialog).getMessage());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void readyIsFiredAsAnEventAndErrorThroughFireError() {
        MraidEventFirer firer = new MraidEventFirer(view);
        firer.fireEvent(MraidEvent.READY);
        assertEquals("mraid.fireEvent('ready');", shadowOf(view).getLastEvaluatedJavascript());
        firer.fireEvent(MraidEvent.ERROR);
        // ERROR goes through fireError with the name 'error', while READY goes through fireEvent.
        assertEquals("mraid.fireError('error');", shadowOf(view).getLastEvaluatedJavascript());
    }

    @Test
    public void openAddsTheSchemeRoutesTheLinkAndCountsTheClickAndImpressionOnce() {
        bridge.fireImpressions();
        bridge.open("example.org/offer");
        assertEquals(Arrays.asList(AdEventType.STATISTIC_EVENT_IMPRESSION, AdEventType.STATISTIC_EVENT_CLICK),
                view.getStatisticWorker().getSentEvents());
        ShadowLooper.idleMainLooper();
        Intent landing = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdClientInAppLandingActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://example.org/offer", landing.getDataString());
        // Still two events after the landing activity starts, so the impression and the click are
        // each sent only once.
        assertEquals(2, view.getStatisticWorker().getSentEvents().size());
    }

    @Test
    public void closeDuringADirectDownloadOfAFullscreenAdOnlyMarksTheCloseRequest() {
        bridge.setDirectFileDownload(true, "sub-1");
        // A later call with a null sub id keeps the earlier "sub-1".
        bridge.setDirectFileDownload(true, null);
        assertTrue(bridge.getDirectFileDownload());
        assertEquals("sub-1", bridge.getInstallActionSubId());
        bridge.close();
        // With no ad type configured, close during a direct download does not mark a close
        // request.
        assertFalse(view.isCloseRequested());

        HashMap<ParamsType, Object> config = new HashMap<>();
        config.put(ParamsType.ADTYPE, AdType.INTERSTITIAL.toString());
        view.setConfiguration(config);
        // With ADTYPE set to INTERSTITIAL, the same close marks the close request.
        bridge.close();
        assertTrue(view.isCloseRequested());
    }
}
