// Stand-in for the AdColony SDK (com.adcolony.sdk): serves no ad.
package com.adcolony.sdk;

import android.location.Location;

/**
 * Setters drop their values here, unlike AdColony's, which records them.
 */
public class AdColonyUserMetadata {
    public AdColonyUserMetadata() {
    }

    public AdColonyUserMetadata setUserLocation(Location location) {
        return this;
    }

    public AdColonyUserMetadata setUserGender(String gender) {
        return this;
    }

    public AdColonyUserMetadata addUserInterest(String interest) {
        return this;
    }

    public AdColonyUserMetadata setUserAge(int age) {
        return this;
    }
}
