package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad network part of an ad configuration: the object under AD_NETWORK, which holds the
 * NETWORK_ID and the network's parameters.
 */
public class AdConfigReader {
    private final NetworkConfig networkConfig;

    private AdConfigReader(NetworkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    /**
     * @throws JSONException when AD_NETWORK or its NETWORK_ID is missing.
     */
    public static AdConfigReader fromJson(JSONObject json) throws JSONException {
        JSONObject network = json.getJSONObject("AD_NETWORK");
        return new AdConfigReader(new NetworkConfig(network.getInt(AdParameter.NETWORK_ID.getValue()), network));
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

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
            return parameters;
        }
    }
}
