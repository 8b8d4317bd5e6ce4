// Stand-in for the InMobi SDK (com.inmobi.sdk): serves no ad.
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

public class InMobiSdk {
    public enum Gender {
        MALE, FEMALE
    }

    public static void init(Context context, String accountId) {
    }

    /**
     * Null here, where the SDK returns its version string.
     */
    public static String getVersion() {
        return null;
    }

    public static void setLocation(Location location) {
    }

    public static void setAge(int age) {
    }

    public static void setYearOfBirth(int yearOfBirth) {
    }

    public static void setGender(Gender gender) {
    }

    public static void setInterests(String interests) {
    }

    public static void setLanguage(String language) {
    }
}
