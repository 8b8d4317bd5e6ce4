// Stand-in for the MoPub SDK (com.mopub.mobileads): serves no ad.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
