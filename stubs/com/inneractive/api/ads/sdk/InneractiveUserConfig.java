// Stand-in for the Inneractive SDK (com.inneractive.api.ads.sdk): serves no ad.
package com.inneractive.api.ads.sdk;

public class InneractiveUserConfig {
    public enum Gender {
        MALE, FEMALE
    }

    public InneractiveUserConfig() {
    }

    public void setAge(int age) {
    }

    public void setGender(Gender gender) {
    }
}
