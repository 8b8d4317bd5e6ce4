package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import com.mopub.common.util.Dips;

/**
 * Holds several onscreen rectangles in pixels together with their DIP equivalents.
 */
public class ScreenRects {
    // The application context used to convert pixels to DIPs
    @NonNull
    private final Context context;

    // The pixel density passed in by the caller
    private final float density;

    // The screen rectangle in both pixels and DIPs
    @NonNull
    private final Rect screenPixels;
    @NonNull
    private final Rect screenDips;

    // A rectangle in both pixels and DIPs
    @NonNull
    private final Rect rectPixels;
    @NonNull
    private final Rect rectDips;

    // The inner rectangle in pixels and DIPs
    @NonNull
    private final Rect innerPixels;
    @NonNull
    private final Rect innerDips;

    // The outer rectangle in pixels and DIPs
    @NonNull
    private final Rect outerPixels;
    @NonNull
    private final Rect outerDips;

    /**
     * Only the application context is kept, so this object does not keep an Activity alive. The
     * density is stored and returned but not used for conversion.
     */
    public ScreenRects(Context context, float density) {
        this.context = context.getApplicationContext();
        this.density = density;

        screenPixels = new Rect();
        screenDips = new Rect();

        rectPixels = new Rect();
        rectDips = new Rect();

        innerPixels = new Rect();
        innerDips = new Rect();

        outerPixels = new Rect();
        outerDips = new Rect();
    }

    private void convertToDips(Rect from, Rect to) {
        // Each edge is converted on its own, so the DIP rect is not derived from the pixel width
        // and height.
        to.set(Dips.pixelsToIntDips(from.left, context),
                Dips.pixelsToIntDips(from.top, context),
                Dips.pixelsToIntDips(from.right, context),
                Dips.pixelsToIntDips(from.bottom, context));
    }

    public float getDensity() {
        return density;
    }

    public void setScreenSize(int width, int height) {
        screenPixels.set(0, 0, width, height);
        convertToDips(screenPixels, screenDips);
    }

    @NonNull
    public Rect getScreenDips() {
        // Returns the live Rect; later setter calls change it in place.
        return screenDips;
    }

    public void setRectBounds(int x, int y, int width, int height) {
        // Takes origin plus size. Example: (10, 20, 100, 50) gives left 10, top 20, right 110,
        // bottom 70.
        rectPixels.set(x, y, x + width, y + height);
        convertToDips(rectPixels, rectDips);
    }

    @NonNull
    public Rect getRectPixels() {
        return rectPixels;
    }

    @NonNull
    public Rect getRectDips() {
        return rectDips;
    }

    public void setInnerBounds(int x, int y, int width, int height) {
        innerPixels.set(x, y, x + width, y + height);
        convertToDips(innerPixels, innerDips);
    }

    @NonNull
    public Rect getInnerDips() {
        return innerDips;
    }

    public void setOuterBounds(int x, int y, int width, int height) {
        outerPixels.set(x, y, x + width, y + height);
        convertToDips(outerPixels, outerDips);
    }

    @NonNull
    public Rect getOuterPixels() {
        return outerPixels;
    }

    @NonNull
    public Rect getOuterDips() {
        return outerDips;
    }
}
