/*
 * Checks that ScreenRects stores each origin-and-size bound as a left/top/right/bottom rect in
 * pixels and, divided by the density, in dips.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenRectsTest {

    @Test
    public void eachRectIsKeptFromOriginAndSizeInPixelsAndInDipsAtTheScreenDensity() {
        ScreenRects rects = new ScreenRects(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 2f);
        rects.setScreenSize(720, 1280);
        // Origin (10, 20) plus 100 x 50 gives pixels 10,20,110,70, and halving at density 2 gives
        // dips 5,10,55,35.
        rects.setRectBounds(10, 20, 100, 50);
        rects.setInnerBounds(0, 40, 720, 1000);
        rects.setOuterBounds(0, 0, 720, 1240);

        assertEquals(new Rect(0, 0, 360, 640), rects.getScreenDips());
        assertEquals(new Rect(10, 20, 110, 70), rects.getRectPixels());
        assertEquals(new Rect(5, 10, 55, 35), rects.getRectDips());
        assertEquals(new Rect(0, 20, 360, 520), rects.getInnerDips());
        assertEquals(new Rect(0, 0, 720, 1240), rects.getOuterPixels());
        assertEquals(new Rect(0, 0, 360, 620), rects.getOuterDips());
    }
}
