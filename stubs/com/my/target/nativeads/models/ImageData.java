// Stand-in for the myTarget SDK (com.my.target.nativeads.models): serves no ad.
package com.my.target.nativeads.models;

public class ImageData {
    public String getUrl() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
