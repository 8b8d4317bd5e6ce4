// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
    protected String errorMessage;

    public boolean isReady() {
        return false;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
