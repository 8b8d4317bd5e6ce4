/*
 * Reads screen geometry from the Android window manager and system dimension resources: the
 * device's natural orientation, whether hardware back and home keys exist, and the navigation bar
 * and status bar sizes. The navigation bar size comes from the gap between the usable display size
 * and the real panel size. When the real size can't be read, it falls back to the system
 * navigation_bar_height dimen. ScreenInsets gathers these values once at construction and
 * afterwards only returns them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.adclient.android.sdk.util.AdClientLog;

import java.lang.reflect.InvocationTargetException;

public class DisplayUtil {

    private static final String TAG = "fs";

    public static ScreenInsets getInsets(Context context) {
        return new ScreenInsets(context);
    }

    /**
     * Any positive y counts, and a side bar, for which getNavigationBarSize returns the usable
     * height as y, also gives true.
     */
    private static boolean hasNavigationBar(Context context) {
        return getNavigationBarSize(context).y > 0;
    }

    /**
     * Returns a resource id, not a height; 0 means the system defines no such dimen. The name is
     * picked from the natural orientation, so a portrait-native phone held sideways still looks up
     * navigation_bar_height.
     */
    public static int getNavigationBarHeightResId(Context context) {
        int result = 0;

        if (getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            result = context.getResources()
                    .getIdentifier("navigation_bar_height", "dimen", "android");
        } else {
            result = context.getResources()
                    .getIdentifier("navigation_bar_height_landscape", "dimen", "android");
        }
        return result;
    }

    /**
     * Finds the natural orientation rather than the current one. A rotation of 0 or 180 with a
     * landscape configuration, or 90 or 270 with a portrait one, means the unrotated screen is
     * landscape. Example: a phone held sideways reports rotation 90 and landscape, so the result
     * is portrait.
     */
    public static int getOrientation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        Configuration config = context.getResources().getConfiguration();
        int result;
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && config.orientation == Configuration.ORIENTATION_LANDSCAPE) || (
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                        && config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            result = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            result = Configuration.ORIENTATION_PORTRAIT;
        }
        String orientation = "ORIENTATION_PORTRAIT";
        if (result == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = "ORIENTATION_LANDSCAPE";
        }
        AdClientLog.d("AdClientSDK", "DeviceDefaultOrientation  = " + orientation);
        return result;
    }

    /**
     * Soft keys are assumed only when the dimen exists and KeyCharacterMap reports neither a back
     * nor a home key.
     */
    public static boolean hasNoHardwareKeys(int navigationBarHeightResId) {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        return navigationBarHeightResId > 0 && !hasBackKey && !hasHomeKey;
    }

    /**
     * Cases are tried in order. A 0x0 real size (unreadable) with soft keys takes the bar height
     * from the dimen. A narrower usable width means a side bar, returned as (width gap, usable
     * height). A shorter usable height means a bottom bar, returned as (usable width, height gap).
     * Otherwise the result is (0,0). Example: usable 1080x1794 in a real 1080x1920 gives (1080,
     * 126).
     */
    private static Point getNavigationBarSize(Context context) {
        Point displaySize = getDisplaySize(context);
        Point realDisplaySize = getRealDisplaySize(context);

        if (realDisplaySize.x == 0 && realDisplaySize.y == 0 && hasNoHardwareKeys(
                getNavigationBarHeightResId(context))) {
            int size = 0;
            if (getNavigationBarHeightResId(context) > 0) {
                size = context.getResources().getDimensionPixelSize(getNavigationBarHeightResId(context));
            }
            return new Point(0, size);
        } else if (displaySize.x < realDisplaySize.x) {
            return new Point(realDisplaySize.x - displaySize.x, displaySize.y);
        } else if (displaySize.y < realDisplaySize.y) {
            return new Point(displaySize.x, realDisplaySize.y - displaySize.y);
        }
        return new Point();
    }

    private static Point getDisplaySize(Context context) {
        Display display =
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point displaySize = new Point();
        // getSize exists from API 13; older devices fall back to the getWidth and getHeight calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(displaySize);
        } else {
            displaySize.set(display.getWidth(), display.getHeight());
        }
        return displaySize;
    }

    private static Point getRealDisplaySize(Context context) {
        Display display =
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realDisplaySize = new Point();
        // getRealSize exists from API 17; below that, getRawWidth and getRawHeight are called by
        // reflection. Any failure leaves the unset coordinates at 0, which getNavigationBarSize
        // treats as an unknown size when both are 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(realDisplaySize);
        } else {
            try {
                realDisplaySize.x =
                        (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                realDisplaySize.y =
                        (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
                AdClientLog.e(TAG, e.getMessage(), e);
            } catch (InvocationTargetException e) {
                AdClientLog.e(TAG, e.getMessage(), e);
            } catch (NoSuchMethodException e) {
                AdClientLog.e(TAG, e.getMessage(), e);
            }
        }
        return realDisplaySize;
    }

    public static class ScreenInsets {

        /**
         * The constructor always overwrites this starting value with hasNavigationBar.
         */
        private boolean hasNavBar = true;
        /**
         * True when the device has a navigation bar dimen and no hardware back or home key.
         */
        private boolean softKeys;
        private Point statusBarSize;
        private Point navBarSize;
        private boolean fullscreen;

        public ScreenInsets(Context context) {
            hasNavBar = hasNavigationBar(context);
            softKeys = hasNoHardwareKeys(getNavigationBarHeightResId(context));
            // navBarSize is set only when soft keys are found and otherwise stays null.
            if (softKeys) {
                navBarSize = getNavigationBarSize(context);
            }
            // Only an Activity exposes window flags; any other context leaves fullscreen false.
            if (context instanceof Activity) {
                fullscreen = (((Activity) context).getWindow().getAttributes().flags
                        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
            }
            // status bar height
            int statusBarHeight = 0;
            int resourceId = context.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            // An id of 0 means the dimen is missing, and the status bar height stays 0.
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            statusBarSize = new Point(0, statusBarHeight);
        }

        public boolean isSoftKeys() {
            return softKeys;
        }

        /**
         * Callers must check isSoftKeys first, since navBarSize is null when it is false.
         */
        public int getNavBarHeight() {
            return navBarSize.y;
        }

        public int getStatusBarHeight() {
            return statusBarSize.y;
        }

    }

}
