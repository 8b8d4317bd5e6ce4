package unnamed;

import android.content.pm.ActivityInfo;

/**
 * Maps three orientation choices to ActivityInfo screen-orientation constants, with NONE mapped to
 * the unspecified constant, which lets the system choose.
 */
public enum Orientation {
    PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
    NONE(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    private final int mActivityInfoOrientation;

    Orientation(int activityInfoOrientation) {
        mActivityInfoOrientation = activityInfoOrientation;
    }

    public int getActivityInfoOrientation() {
        return mActivityInfoOrientation;
    }
}
