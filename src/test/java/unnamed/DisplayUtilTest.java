/*
 * Checks DisplayUtil on a 720x1280 px screen by changing the default display through its
 * Robolectric shadow. The first test makes the real display taller than the app area to add room
 * for a soft navigation bar, then reads the insets. The second rotates the display under a
 * portrait and then a landscape configuration. It checks the orientation reported and the
 * navigation-bar dimen id chosen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A 720x1280 px portrait screen at density 2, without hardware back and home keys. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DisplayUtilTest {

    /**
     * Returns the default display from the window manager, which is the object whose shadow each
     * test changes.
     */
    private static Display display(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    @Test
    public void insetsGiveTheStatusBarAndTheSoftNavigationBarHeightInPixels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The real height is 96 px more than the 1280 px screen, and that difference is what the
        // test expects back as the soft navigation bar height.
        shadowOf(display(activity)).setRealHeight(1280 + 96);

        DisplayUtil.ScreenInsets insets = DisplayUtil.getInsets(activity);
        // 48 px is 24 dp at density 2.
        assertEquals(48, insets.getStatusBarHeight());
        assertTrue(insets.isSoftKeys());
        assertEquals(96, insets.getNavBarHeight());
    }

    @Test
    public void orientationCombinesRotationWithTheConfigurationAndPicksTheNavigationBarDimen() {
        Context context = RuntimeEnvironment.getApplication();
        int portraitBar = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int landscapeBar = context.getResources().getIdentifier("navigation_bar_height_landscape", "dimen", "android");
        // Guards the test's premise: both framework dimens exist and differ, so the assertions
        // below can tell which id was picked.
        assertTrue(portraitBar > 0 && landscapeBar > 0 && portraitBar != landscapeBar);

        assertEquals(Configuration.ORIENTATION_PORTRAIT, DisplayUtil.getOrientation(context));
        assertEquals(portraitBar, DisplayUtil.getNavigationBarHeightResId(context));
        // In a portrait configuration, a 90-degree rotation is expected to read as landscape and
        // to select the landscape dimen.
        shadowOf(display(context)).setRotation(Surface.ROTATION_90);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, DisplayUtil.getOrientation(context));
        assertEquals(landscapeBar, DisplayUtil.getNavigationBarHeightResId(context));

        // Once the configuration is landscape, the same 90-degree rotation reads as portrait and
        // 180 degrees reads as landscape, so the result depends on both rotation and
        // configuration.
        RuntimeEnvironment.setQualifiers("+land");
        shadowOf(display(context)).setRotation(Surface.ROTATION_90);
        assertEquals(Configuration.ORIENTATION_PORTRAIT, DisplayUtil.getOrientation(context));
        shadowOf(display(context)).setRotation(Surface.ROTATION_180);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, DisplayUtil.getOrientation(context));
    }
}
