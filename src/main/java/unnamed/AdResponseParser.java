/*
 * Converts one ad response JSONObject into a SyncData. It reads the ids, the strings and four
 * beacon URL arrays, stores them, and marks the result enabled. Keys that are missing fall back to
 * org.json's opt defaults: 0 for numbers, "" for strings, and null for SERVER and the arrays. If
 * anything else throws, the error is logged and null is returned instead of a half-filled object.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad response JSON into SyncData.
 */
public class AdResponseParser {
    public SyncData parseAdResponse(JSONObject jsObj){
        SyncData syncData = new SyncData();
        try {
            // optInt returns 0 when the key is missing or not numeric. For example, a response
            // with no BANNER_ID stores 0L as the banner id.
            int bannerId = jsObj.optInt("BANNER_ID");
            long placementId = jsObj.optLong("PLACEMENT_ID");
            long campaignId = jsObj.optLong("CAMPAIGN_ID");
            String country = jsObj.optString("COUNTRY");
            String hash = jsObj.optString("HASH");
            String signature = jsObj.optString("SIGNATURE");
            // SERVER uses null as its fallback, so a missing server can be told apart from an
            // empty one, unlike the other strings, which fall back to "".
            String server = jsObj.optString("SERVER", null);

            // A missing array, or one that is not a JSON array, gives null here rather than an
            // empty array.
            String[] impressionBeacons =
                    parseStringArray(jsObj.optJSONArray("IMPRESSION_BEACONS"));
            String[] clickBeacons =
                    parseStringArray(jsObj.optJSONArray("CLICK_BEACONS"));
            String[] noImpressionBeacons =
                    parseStringArray(jsObj.optJSONArray("NO_IMPRESSION_BEACONS"));
            String[] adOpportunityBeacons =
                    parseStringArray(jsObj.optJSONArray("AD_OPPORTUNITY_BEACONS"));

            syncData.setBannerId(Long.valueOf(bannerId));
            syncData.setPlacementId(placementId);
            syncData.setCampaignId(campaignId);
            syncData.setCountry(country);
            syncData.setHash(hash);
            syncData.setSignature(signature);
            syncData.setServer(server);
            syncData.setImpressionBeacons(impressionBeacons);
            syncData.setNoImpressionBeacons(noImpressionBeacons);
            syncData.setClickBeacons(clickBeacons);
            syncData.setAdOpportunityBeacons(adOpportunityBeacons);
            syncData.setEnabled(true);

            try {
                // A missing AD_NETWORK passes null to valueOf, which throws, and an unknown name
                // also throws. Both are caught here, so only the network is left null and the rest
                // of the parsed data is kept.
                syncData.setNetwork(AdNetwork.valueOf(
                        jsObj.optString("AD_NETWORK", null)));
            } catch (Exception e) {
                syncData.setNetwork((AdNetwork) null);
            }

        }  catch (Exception e) {
            AdClientLog.e("AdClientSDK", e.getMessage(), e);
            syncData = null;
        }

        return syncData;
    }

    private static String[] parseStringArray(JSONArray stringArray) throws JSONException {
        if (stringArray == null)
            return null;
        String[] result = new String[stringArray.length()];
        // The result array is sized from the JSON array's length first, and then each entry is
        // read by index.
        for (int i = 0; i < result.length; i++) {
            result[i] = stringArray.getString(i);
        }
        return result;
    }
}
