package unnamed;

import android.util.DisplayMetrics;

/**
 * Picks text sizes, uniform padding and button height from the screen's smallest side in dp, in
 * three bands: above 720 dp, above 500 dp, and the rest. Text sizes stay plain numbers, while
 * padding and button height are converted to pixels.
 */
public class ResponsiveSizes {
    public final int titleSize, headlineSize, bodySize, captionSize;
    public final int paddingLeft, paddingTop, paddingRight, paddingBottom;
    public final int buttonHeight;

    public ResponsiveSizes(DisplayMetrics metrics) {
        // For example, 1080x1920 pixels at density 3.0 gives 1080 / 3 = 360 dp, so the small band
        // applies.
        float smallestDp = smallestDp(metrics);

        if (smallestDp > 720) {
            // Very large dps.
            titleSize = 22;
            headlineSize = 22;
            bodySize = 18;
            captionSize = 14;
            paddingLeft = paddingTop = paddingRight = paddingBottom = dipToPixels(20, metrics);
            buttonHeight = dipToPixels(45, metrics);
        } else if (smallestDp > 500) {
            // Medium dps.
            titleSize = 18;
            headlineSize = 18;
            bodySize = 14;
            captionSize = 10;
            paddingLeft = paddingTop = paddingRight = paddingBottom = dipToPixels(15, metrics);
            buttonHeight = dipToPixels(40, metrics);
        } else {
            // Small dps.
            titleSize = 18;
            headlineSize = 18;
            bodySize = 14;
            captionSize = 10;
            paddingLeft = paddingTop = paddingRight = paddingBottom = dipToPixels(10, metrics);
            buttonHeight = dipToPixels(30, metrics);
        }
    }

    private static float smallestDp(DisplayMetrics metrics) {
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
    }

    private static int dipToPixels(int dip, DisplayMetrics metrics) {
        // Truncates rather than rounds: 15 dp at density 1.5 gives 22.5, stored as 22 pixels.
        return (int) (dip * metrics.density);
    }
}
