/*
 * Reads an ad-network configuration JSON into cached fields. The constructor first parses the
 * placement key, channel and serve URL, then turns the same JSON into the sync data used for
 * tracking. parseConfig throws JSONException when PLACEMENT_KEY or SERVE_DOMAIN is missing from
 * the network parameters, and that ends construction before setupTracking runs.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AdClientConfig {
    private AdConfigReader adConfig;
    private JSONObject json;
    private String placementKey;
    private int networkId;
    private String channel;
    /**
     * Starts as an empty object and is replaced by whatever the response parser returns from
     * setupTracking.
     */
    private SyncData syncData = new SyncData();
    private AdResponseParser responseParser;
	private String serveUrl;

    public AdClientConfig(JSONObject json) throws JSONException {
        parseConfig(json);
        setupTracking(json);
    }

    public static boolean isEpomApp(String network) {
        return "EPOM_APP".equals(network);
    }

    public void parseConfig(JSONObject json) throws JSONException {
        this.json = json;
        adConfig = AdConfigReader.fromJson(json);
        networkId = adConfig.getNetworkConfig().getId();
        // CHANNEL is optional, so a missing key leaves channel null instead of throwing.
        channel = json.optString("CHANNEL", null);
        JSONObject params = adConfig.getNetworkConfig().getParameters();
        placementKey = params.getString("PLACEMENT_KEY");
        String serveDomain = params.getString("SERVE_DOMAIN");
        // The serve URL is derived once here and cached for getServeUrl.
        serveUrl = Util.getBaseUrl(serveDomain, Util.ADS_API, false);
    }

    public void setupTracking(JSONObject json) {
        // The parser is created on first use and reused by later calls, and a warning is logged
        // each time it has to be created here.
        if (responseParser == null) {
            responseParser = new AdResponseParser();
            AdClientLog.w("AdClientSDK", "Tracking manager is not ready.", null);
        }
        syncData = responseParser.parseAdResponse(json);
    }


    public String getPlacementKey() {
        return placementKey;
    }


	public String getServeUrl() {
		return serveUrl;
	}


	public SyncData getSyncData() {
		return syncData;
	}

    public String getChannel() {
        return channel;
    }
}
