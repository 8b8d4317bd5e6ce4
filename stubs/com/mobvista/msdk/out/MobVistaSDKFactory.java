// Stand-in for the Mobvista SDK (com.mobvista.msdk.out): serves no ad.
package com.mobvista.msdk.out;

import android.content.Context;

import com.mobvista.msdk.MobVistaSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The single shared SDK gives an empty configuration map and ignores init and preload, so its
 * status stays INITIAL.
 */
public class MobVistaSDKFactory {
    private static final MobVistaSDK SDK = new NoAdSdk();

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }

    private static class NoAdSdk implements MobVistaSDK {
        @Override
        public Map<String, String> getMVConfigurationMap(String appId, String apiKey) {
            return new HashMap<>();
        }

        @Override
        public void init(Map<String, String> config, Context context) {
        }

        @Override
        public void preload(Map<String, Object> properties) {
        }

        @Override
        public PLUGIN_LOAD_STATUS getStatus() {
            return PLUGIN_LOAD_STATUS.INITIAL;
        }
    }
}
