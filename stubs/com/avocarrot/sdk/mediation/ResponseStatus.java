// Stand-in for the Avocarrot SDK (com.avocarrot.sdk): serves no ad.
package com.avocarrot.sdk.mediation;

public enum ResponseStatus {
    NO_FILL
}
