// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.type;

public enum Gender {
    MALE, FEMALE
}
