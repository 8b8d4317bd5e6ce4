// Stand-in for the Inneractive SDK (com.inneractive.api.ads.sdk): serves no ad.
package com.inneractive.api.ads.sdk;

public enum InneractiveErrorCode {
    NO_FILL
}
