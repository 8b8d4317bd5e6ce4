// Stand-in for Google Mobile Ads (com.google.android.gms.ads): serves no ad.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder setLocation(Location location) {
            return this;
        }

        public Builder setBirthday(Date birthday) {
            return this;
        }

        public Builder setGender(int gender) {
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public Builder addKeyword(String keyword) {
            return this;
        }

        /**
         * Every builder setter above ignores its argument, so the built request carries no
         * targeting.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
