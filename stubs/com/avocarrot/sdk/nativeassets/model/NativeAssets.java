// Stand-in for the Avocarrot SDK (com.avocarrot.sdk): serves no ad.
package com.avocarrot.sdk.nativeassets.model;

import android.graphics.drawable.Drawable;

/**
 * Every getter yields null or zero, where Avocarrot's carries the loaded ad's assets.
 */
public class NativeAssets {
    public Image getIcon() {
        return null;
    }

    public Image getImage() {
        return null;
    }

    public AdChoice getAdChoice() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getText() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Rating getRating() {
        return null;
    }

    public static class Image {
        public String getUrl() {
            return null;
        }

        public int getWidth() {
            return 0;
        }

        public int getHeight() {
            return 0;
        }

        public Drawable getDrawable() {
            return null;
        }
    }

    public static class AdChoice {
        public Image getIcon() {
            return null;
        }
    }

    public static class Rating {
        public double getValue() {
            return 0;
        }
    }
}
