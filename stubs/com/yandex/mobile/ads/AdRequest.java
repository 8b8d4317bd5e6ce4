// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): serves no ad.
package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;

public class AdRequest {
    public static class Builder {
        public Builder withLocation(Location location) {
            return this;
        }

        public Builder withContextQuery(String contextQuery) {
            return this;
        }

        /**
         * The with* methods ignore their arguments here, so the built request carries no
         * targeting, unlike the real builder.
         */
        public Builder withContextTags(List<String> contextTags) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
