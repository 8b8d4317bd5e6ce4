/*
 * Describes one ad image, given either by URL or by an already decoded Bitmap, together with its
 * width and height. Whichever source the chosen constructor does not set stays null. A Drawable
 * can be attached later through setDrawable and starts as null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AdImage {
    private Drawable drawable;
    private Bitmap bitmap;
    private String url;
    private int width;
    private int height;

    public AdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public AdImage(Bitmap bitmap, int width, int height) {
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
