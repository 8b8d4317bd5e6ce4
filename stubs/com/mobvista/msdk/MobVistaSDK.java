// Stand-in for the Mobvista SDK (com.mobvista.msdk): serves no ad.
package com.mobvista.msdk;

import android.content.Context;

import java.util.Map;

public interface MobVistaSDK {
    Map<String, String> getMVConfigurationMap(String appId, String apiKey);

    void init(Map<String, String> config, Context context);

    void preload(Map<String, Object> properties);

    PLUGIN_LOAD_STATUS getStatus();

    enum PLUGIN_LOAD_STATUS {
        INITIAL, COMPLETED
    }
}
