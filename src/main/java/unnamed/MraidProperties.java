/*
 * Holds an MRAID ad's size, offset and display flags in device pixels, starting from the full
 * screen size given by the display metrics. updateFromJson copies whichever keys the ad's JSON
 * supplies and scales sizes and offsets by the screen density. It hides the close button's image
 * when custom close is requested, then clamps the size to the screen while keeping its aspect
 * ratio.
 */
package unnamed;

import android.util.DisplayMetrics;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AdClientView;

import org.json.JSONException;
import org.json.JSONObject;

public class MraidProperties {
    private volatile int width;
    private volatile int height;
    private AdClientView adView;
    public int offsetX = 0;
    public int offsetY = 0;
    public boolean modal = true;
    private int maxWidth; // maximum width, amount of screen space available to the ad
    private int maxHeight; // maximum height
    public boolean useCustomClose;
    
    public boolean ignoreSwipe;
    private float density;

    public MraidProperties(AdClientView view) {
        super();
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
        maxWidth = metrics.widthPixels;
        maxHeight = metrics.heightPixels;
        adView = view;
        density = adView.getResources().getDisplayMetrics().density;
    }

    public void updateFromJson(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("width")) {
                // Example: a width of 320 at density 2.0 becomes 640; the cast truncates, so 321
                // at 1.5 gives 481.
                width = (int) (jsonObject.getInt("width") * density);
            }
            if (jsonObject.has("height")) {
                height = (int) (jsonObject.getInt("height") * density);
            }
            if (jsonObject.has("useCustomClose")) {
                useCustomClose = jsonObject.getBoolean("useCustomClose");
                // The image is cleared through the view's postRunnable; a later useCustomClose of
                // false does not restore it in this class.
                if (useCustomClose && adView.getCloseButton() != null) {
                    adView.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            adView.getCloseButton().setImageDrawable(null);
                        }
                    });
                }
            }
            if (jsonObject.has("x")) {
                offsetX = (int) (jsonObject.getInt("x") * density);
            }
            if (jsonObject.has("y")) {
                offsetY = (int) (jsonObject.getInt("y") * density);
            }
            if (jsonObject.has("isModal")) {
                modal = jsonObject.getBoolean("isModal");
            }
            if (jsonObject.has("ignoreSwipe")) {
                ignoreSwipe = jsonObject.getBoolean("ignoreSwipe");
            }
        } catch (JSONException e) {
            AdClientLog.e("AdClientSDK", e.getMessage(), e);
        }
        clampSize();
    }

    public boolean isUseCustomClose() {
        return useCustomClose;
    }

    private void clampSize() {
        if (width > maxWidth || height > maxHeight) {
            // The ratio is taken before either side changes, so the other side can be rescaled
            // from it; the int casts truncate.
            float ratio = (float) height / width;
            // The side that overshoots by the larger share is capped. Example: 1200x600 against
            // 1080x1920 caps the width, giving 1080x540.
            if ((float) width / maxWidth > (float) height / maxHeight) {
                width = maxWidth;
                height = (int) (width * ratio);
            } else {
                height = maxHeight;
                width = (int) (height / ratio);
            }
        }
    }

}
