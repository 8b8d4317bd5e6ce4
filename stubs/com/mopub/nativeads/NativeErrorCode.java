// Stand-in for the MoPub SDK (com.mopub.nativeads): serves no ad.
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL
}
