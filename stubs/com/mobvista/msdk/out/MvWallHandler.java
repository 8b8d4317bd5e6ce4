// Stand-in for the Mobvista SDK (com.mobvista.msdk.out): serves no ad.
package com.mobvista.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MvWallHandler {
    public static Map<String, Object> getWallProperties(String unitId) {
        return new HashMap<>();
    }

    public MvWallHandler(Map<String, Object> properties, Context context) {
    }

    public void startWall() {
    }
}
