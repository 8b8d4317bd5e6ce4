// Stand-in for the Mobvista SDK (com.mobvista.msdk): serves no ad.
package com.mobvista.msdk;

public class MobVistaConstans {
    public static boolean PRELOAD_RESULT_IN_SUBTHREAD;
}
