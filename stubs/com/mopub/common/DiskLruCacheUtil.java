// Stand-in for the MoPub SDK (com.mopub.common): the US-ASCII charset of its disk cache.
package com.mopub.common;

import java.nio.charset.Charset;

public class DiskLruCacheUtil {
    public static final Charset a = Charset.forName("US-ASCII");
}
