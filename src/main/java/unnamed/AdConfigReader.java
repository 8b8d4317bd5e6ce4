package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad network part of an ad configuration. The configuration is one flat object: it
 * holds the NETWORK_ID and the network's parameters (PLACEMENT_KEY, SERVE_DOMAIN) beside the
 * AD_NETWORK name that AdResponseParser reads.
 */
public class AdConfigReader {
    private final NetworkConfig networkConfig;

    private AdConfigReader(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    /**
     * @throws JSONException when NETWORK_ID is missing.
     */
    public static AdConfigReader fromJson(JSONObject json) throws JSONException {
        // The whole object is kept as the parameters, so NETWORK_ID is also among them.
        return new AdConfigReader(new NetworkConfig(json.getInt(AdParameter.NETWORK_ID.getValue()), json));
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    /**
     * Holds the network id and the same JSONObject that fromJson received, not a copy.
     */
    public static class NetworkConfig {
        private final int id;
        private final JSONObject parameters;

        NetworkConfig(int id, JSONObject parameters) {
            this.id = id;
            this.parameters = parameters;
        }

        public int getId() {
            return id;
        }

        public JSONObject getParameters() {
            // This is the stored object itself, so changes made through it show in this config.
            return parameters;
        }
    }
}
