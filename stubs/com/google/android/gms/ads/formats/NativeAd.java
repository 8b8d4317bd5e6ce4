// Stand-in for Google Mobile Ads native formats (com.google.android.gms.ads.formats): serves no ad.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
