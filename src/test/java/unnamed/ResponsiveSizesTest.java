/*
 * Checks that ResponsiveSizes sizes text, padding and button height by the screen's smaller side
 * in dp, given bare DisplayMetrics.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponsiveSizesTest {

    private static ResponsiveSizes sizes(int width, int height, float density) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = width;
        metrics.heightPixels = height;
        metrics.density = density;
        return new ResponsiveSizes(metrics);
    }

    /**
     * One title value checks the headline too, and one padding value checks all four sides.
     */
    private static void assertSizes(ResponsiveSizes sizes, int title, int body, int caption, int padding, int button) {
        assertEquals(title, sizes.titleSize);
        assertEquals(title, sizes.headlineSize);
        assertEquals(body, sizes.bodySize);
        assertEquals(caption, sizes.captionSize);
        assertEquals(padding, sizes.paddingLeft);
        assertEquals(padding, sizes.paddingTop);
        assertEquals(padding, sizes.paddingRight);
        assertEquals(padding, sizes.paddingBottom);
        assertEquals(button, sizes.buttonHeight);
    }

    @Test
    public void theSmallestSideInDpPicksTheBucket() {
        // 1442 / 2 = 721 dp takes the top bucket; 720 dp on the next line and 501 dp take the
        // middle one, and 500 dp takes the lowest.
        assertSizes(sizes(2560, 1442, 2f), 22, 18, 14, 40, 90);
        assertSizes(sizes(1440, 2560, 2f), 18, 14, 10, 30, 80);
        assertSizes(sizes(1002, 1600, 2f), 18, 14, 10, 30, 80);
        assertSizes(sizes(1000, 1600, 2f), 18, 14, 10, 20, 60);
        // 1330 / 1.33 is about 1000 dp, the top bucket: text sizes stay the same, while 26 and 59
        // are 20 and 45 times 1.33, truncated.
        assertSizes(sizes(1330, 2000, 1.33f), 22, 18, 14, 26, 59);
    }
}
