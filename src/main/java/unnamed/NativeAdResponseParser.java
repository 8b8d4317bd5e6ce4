/*
 * parse() copies each field of the JSON object into a new AdContent, whatever the reply's type,
 * filling absent keys with defaults: "unknown" for type, null for message and click URL, 0 for the
 * numeric IDs. Text and image keys are renamed to the asset names AdViewHolder uses, such as
 * advertiser to sponsored_asset and ctaText to cta_asset, and beacons are split by their type
 * field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one ad-server JSON reply into an AdContent.
 */
public class NativeAdResponseParser {

	private JSONObject json;

	NativeAdResponseParser(JSONObject root) {
		json = root;
	}

	private String getType() {
		return json.optString("type", "unknown");
	}

	private String getMessage() {
		return json.optString("message", null);
	}

	private String getVersion() {
		// optString without a fallback yields an empty string, not null, when version is missing.
		return json.optString("version");
	}

	private int getBannerId() {
		return json.optInt("bannerId", 0);
	}

	private int getPlacementId() {
		return json.optInt("placementId", 0);
	}

	private Map<String, String> getTextAssets() {
		Map<String, String> result = new HashMap<String, String>();
		if (hasValue("title")) {
			result.put("title_asset", json.optString("title", null));
		}
		if (hasValue("subtitle")) {
			result.put("subtitle_asset", json.optString("subtitle", null));
		}
		if (hasValue("description")) {
			result.put("description_asset", json.optString("description", null));
		}
		if (hasValue("advertiser")) {
			result.put("sponsored_asset", json.optString("advertiser", null));
		}
		if (hasValue("rating")) {
			result.put("rating_asset", json.optString("rating", null));
		}
		if (hasValue("ctaText")) {
			result.put("cta_asset", json.optString("ctaText", null));
		}
		return result;
	}

	private Map<String, AdImage> getImageAssets() {
		Map<String, AdImage> result = new HashMap<String, AdImage>();
		// Array entries that are not objects are skipped and only the first remaining one is used:
		// icons of ["x", {url: a, width: 50}, {url: b}] give icon_img a with width 50 and height
		// 0.
		if (hasValue("icons")) {
			List<AdImage> list = new ArrayList<AdImage>();
			JSONArray array = json.optJSONArray("icons");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					if (object != null) {
						list.add(new AdImage(object.optString("url", null), object.optInt("width", 0),
								object.optInt("height", 0)));
					}
				}
			}
			if (list.size() > 0) {
				result.put("icon_img", list.get(0));
			}
		}
		if (hasValue("images")) {
			List<AdImage> list = new ArrayList<AdImage>();
			JSONArray array = json.optJSONArray("images");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					if (object != null) {
						list.add(new AdImage(object.optString("url", null), object.optInt("width", 0),
								object.optInt("height", 0)));
					}
				}
			}
			if (list.size() > 0) {
				result.put("main_img", list.get(0));
			}
		}
		return result;
	}

	private String getClickUrl() {
		return json.optString("clickUrl", null);
	}

	private String getNetworkName() {
		// Both name and parameters come from the nested appNetwork object; without it both are
		// null, which sends handleResponse down its null-name path.
		JSONObject apsNetwork = json.optJSONObject("appNetwork");
		return apsNetwork != null ? apsNetwork.optString("name", null) : null;
	}

	private JSONObject getNetworkParameters() {
		JSONObject apsNetwork = json.optJSONObject("appNetwork");
		return apsNetwork != null ? apsNetwork.optJSONObject("parameters") : null;
	}

	private SyncData getBeacons() {
		SyncData data = new SyncData();
		JSONArray beaconsJson = json.optJSONArray("beacons");
		// A missing or empty beacons array leaves the SyncData with none of its setters called.
		if (beaconsJson != null && beaconsJson.length() > 0) {
			data.setImpressionBeacons(getBeaconUrls(beaconsJson, "impression"));
			data.setNoImpressionBeacons(getBeaconUrls(beaconsJson, "noImpression"));
			data.setClickBeacons(getBeaconUrls(beaconsJson, "click"));
			data.setAdOpportunityBeacons(getBeaconUrls(beaconsJson, "adOpportunity"));
		}
		return data;
	}

	/**
	 * Scans the whole array once per type, keeping entry order: [{type: click, url: u1}, {type:
	 * impression, url: u2}, {type: click, url: u3}] gives click [u1, u3]. A matching entry without
	 * url adds null.
	 */
	private static String[] getBeaconUrls(JSONArray json, String type) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < json.length(); i++) {
			JSONObject beaconJson = json.optJSONObject(i);
			if (beaconJson != null) {
				if (beaconJson.optString("type").equals(type)) {
					list.add(beaconJson.optString("url", null));
				}
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/**
	 * JSON null is stored as JSONObject.NULL, not Java null, so a key holding null still counts as
	 * present; get cannot throw here because has was checked first.
	 */
	private boolean hasValue(String key) {
		boolean res = false;
		try {
			res = json.has(key) && json.get(key) != null;
		} catch (JSONException e) {
			;// should never happen
		}
		return res;
	}

	AdContent parse() {
		AdContent content = new AdContent();
		content.setJson(json.toString());
		content.setType(getType());
		content.setVersion(getVersion());
		content.setMessage(getMessage());

		content.setBannerId(getBannerId());

		content.setPlacementId(getPlacementId());

		content.setNetworkName(getNetworkName());

		content.setNetworkParameters(getNetworkParameters());

		content.setClickUrl(getClickUrl());

		content.setTextAssets(getTextAssets());

		content.setImageAssets(getImageAssets());

		content.setBeacons(getBeacons());
		return content;
	}
}
