package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the ad server's JSON reply into a YouAppiNativeAd. selectAdByImageSize scans the ads of
 * every ad unit and picks the one whose creative is 1200x627. parseNativeAd then copies that ad's
 * app details, tracking URLs and image URL into a new ad, or returns null when no such ad exists.
 * Missing or mistyped required fields throw JSONException up to the caller.
 */
class YouAppiResponseParser {

    public YouAppiNativeAd parseNativeAd(String response) throws JSONException {
        JSONObject rootJsonObject = new JSONObject(response);

        JSONObject adUnit = selectAdByImageSize(rootJsonObject.getJSONArray("ad_units"));

        JSONObject appInfo;
        if (adUnit != null) {
            // The selected element of an ad unit's ads array, not the unit itself, holds app_info,
            // tracking_urls and creatives.
            appInfo = (JSONObject) adUnit.get("app_info");
            String title = appInfo.getString("app_name");
            String body = appInfo.getString("app_description");

            // Fallback button text, used when app_cta is absent, JSON null or empty.
            String cta = "DOWNLOAD NOW!";
            if (!appInfo.isNull("app_cta")) {
                String potentialCta = appInfo.getString("app_cta");
                if (!potentialCta.isEmpty()) {
                    cta = potentialCta;
                }
            }

            double rating = appInfo.getDouble("app_rating");
            String iconUrl = appInfo.getString("app_icon");
            String linkUrl  = appInfo.getString("app_store_page");

            JSONObject trackingUrls = adUnit.getJSONObject("tracking_urls");
            String impressionUrl = trackingUrls.getString("impression_url");
            String clickUrl = trackingUrls.getString("click_url");

            JSONObject creatives = (JSONObject) adUnit.get("creatives");
            String imageUrl = creatives.getString("image_url");

            YouAppiNativeAd nativeAd = new YouAppiNativeAd();
            nativeAd.title = title;
            nativeAd.body = body;
            nativeAd.cta = cta;
            nativeAd.rating = rating;
            nativeAd.iconUrl = iconUrl;
            nativeAd.imageUrl = imageUrl == null ? iconUrl : imageUrl;
            nativeAd.linkUrl = linkUrl;
            nativeAd.impressionUrls = new ArrayList<>();
            // The single impression URL is wrapped in a one-element list.
            nativeAd.impressionUrls.add(impressionUrl);
            nativeAd.clickUrl = clickUrl;
            return nativeAd;
        } else {
            return null;
        }
    }


    // Collects the ads of all ad units by image dimensions and picks the 1200x627 one.
    private JSONObject selectAdByImageSize(JSONArray ads) throws JSONException {
        // Keyed by image_dimensions, so a later ad with the same dimensions replaces an earlier
        // one and the last 1200x627 ad across all units wins.
        Map<String,JSONObject> adMap = new HashMap<>(ads.length());

        for (int i = 0; i < ads.length(); i++) {
            JSONObject adUnit = (JSONObject) ads.get(i);
            JSONArray adsArray = adUnit.getJSONArray("ads");
            for (int j = 0; j < adsArray.length(); j++) {
                JSONObject ad = (JSONObject) adsArray.get(j);
                JSONObject creatives = (JSONObject) ad.get("creatives");
                adMap.put(creatives.getString("image_dimensions"), ad);
            }
        }

        // Null when no ad had 1200x627, which parseNativeAd turns into a null result and the
        // loader reports as NO_FILL.
        return adMap.get("1200x627");
    }
}
