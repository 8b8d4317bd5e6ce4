// Stand-in for the In Loco Media SDK (com.inlocomedia.android.ads): serves no ad.
package com.inlocomedia.android.ads.profile;

import java.util.Date;

public class UserProfile {
    public UserProfile() {
    }

    public void setGender(Gender gender) {
    }

    public void setBirthdate(Date birthdate) {
    }

    public void setAgeRange(int minAge, int maxAge) {
    }

    public enum Gender {
        MALE,
        FEMALE
    }
}
