// Stand-in for the Appnext SDK (com.appnext): serves no ad.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    public AppnextAdRequest() {
    }

    public AppnextAdRequest setCategory(String category) {
        return this;
    }

    public AppnextAdRequest setCount(int count) {
        return this;
    }
}
