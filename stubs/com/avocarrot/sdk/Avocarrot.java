// Stand-in for the Avocarrot SDK (com.avocarrot.sdk): serves no ad.
package com.avocarrot.sdk;

import java.util.Date;
import java.util.Set;

public class Avocarrot {
    public static void setUserBirthday(Date birthday) {
    }

    public static void setUserInterests(Set<String> interests) {
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void setDebugMode(boolean debugMode) {
    }
}
