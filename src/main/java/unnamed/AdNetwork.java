/*
 * Lists the supported ad networks, each tied to a number and to a factory that builds its
 * NetworkSupport adapter from a JSON parameter object. Every constant overrides createAdapter and
 * passes itself to the adapter constructor, so one adapter class can serve several constants. The
 * number is stored as apiLevel and read back through getApiLevel; nothing in this file compares it
 * with the running platform. A JSONException thrown while an adapter is built goes on to whoever
 * called createAdapter.
 */
package unnamed;

import com.adclient.android.sdk.networks.adapters.SmaatoSupport;

import org.json.JSONException;
import org.json.JSONObject;

public enum AdNetwork {

    /**
     * The number in parentheses goes to the constructor below as apiLevel; the body is this
     * constant's own createAdapter.
     */
    ADCOLONY(14) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new AdColonyInterstitialAdapter(this, params);
        }
    },
    AD_MOB(14) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new AdMobAdapter(this, params);
        }
    },
    AIR_PUSH(14) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new AirPushAdapter(this, params);
        }
    },
    APPLOVIN(10) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new AppLovinAdapter(this, params);
        }
    },
    APPNEXT(17) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new AppnextAdapter(this, params);
        }
    },
    AVOCARROT(15) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            // AVOCARROT is built with NativeOnlyAdapter, a class whose name is not tied to any one
            // network, unlike most constants here.
            return new NativeOnlyAdapter(this, params);
        }
    },
    CHARTBOOST(9) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new ChartboostAdapter(this, params);
        }
    },
    FACEBOOK(15) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new FacebookAdNetwork(this, params);
        }
    },
    IN_LOCO_MEDIA(14) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new InLocoMediaAdapter(this, params);
        }
    },
    IN_MOBI(14) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new InMobiAdNetwork(this, params);
        }
    },
    /**
     * IN_MOBI_V3 reuses InMobiAdNetwork, the same class as IN_MOBI, and the two are told apart only
     * by the enum constant passed in.
     */
    IN_MOBI_V3(14) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new InMobiAdNetwork(this, params);
        }
    },
    INNERACTIVE(8) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new InneractiveAdNetwork(this, params);
        }
    },
    LEADBOLT(11) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            // The adapter class name differs from the constant name; this factory is the only link
            // between them.
            return new AppTrackerAdNetwork(this, params);
        }
    },
    MOB_FOX_2(16) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new MobFoxAdapter(this, params);
        }
    },
    MOBVISTA(11) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new MobVistaAdapter(this, params);
        }
    },
    MO_PUB(16) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new MoPubAdNetwork(this, params);
        }
    },
    MY_TARGET(9) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new MyTargetAdapter(this, params);
        }
    },
    OGURY(8) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new OguryAdapter(this, params);
        }
    },
    PUBNATIVE_SDK(15) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new PubnativeAdapter(this, params);
        }
    },
    SMAATO(5) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            // SMAATO's adapter comes from the imported adapters package rather than this one.
            return new SmaatoSupport(this, params);
        }
    },
    START_APP(8) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new StartAppAdapter(this, params);
        }
    },
    TAPJOY(9) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new TapjoyAdapter(this, params);
        }
    },
    UNITY_ADS(9) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new UnityAdsAdapter(this, params);
        }
    },
    VUNGLE(14) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new VungleAdapter(this, params);
        }
    },
    YANDEX(10) {
        @Override
        public NetworkSupport createAdapter(JSONObject params) throws JSONException {
            return new YandexAdapter(this, params);
        }
    };

    /**
     * Set once per constant; across the constants here it ranges from 5 (SMAATO) to 17 (APPNEXT).
     */
    private final int apiLevel;

    AdNetwork(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    /**
     * Each call builds a new adapter from params; the constant passed in also supplies name(),
     * which AbstractAdListener prints in its logs, so renaming a constant changes that log text.
     */
    public abstract NetworkSupport createAdapter(JSONObject params) throws JSONException;
}
