/*
 * Keeps the fields of one ad in plain fields with getters and setters that do no checking, copying
 * or conversion. Values are filled in one at a time after construction, so a reader gets whatever
 * was set last, and null or zero for anything never set. Only the beacons field has an initial
 * value.
 */
package unnamed;

import com.adclient.android.sdk.type.AdType;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the content of one ad; beacons starts as an empty SyncData, so getBeacons is non-null
 * until setBeacons is given null.
 */
public class AdContent {
    private String json;
    private String type;
    private String version;
    private String message;
    /**
     * These ids are int here, while AdResponseParser stores the parsed banner and placement ids
     * into SyncData as long values. Copying a value between the two types needs a narrowing cast.
     */
    private int bannerId;
    private int placementId;
    private String networkName;
    private AdNetwork adNetwork;
    private AdType adType;
    /**
     * The parameters of the ad network named by networkName.
     */
    private JSONObject networkParameters;
    private String clickUrl;
    /**
     * Image and text assets stay null until set; callers must check before use.
     */
    private Map<String, AdImage> imageAssets;
    private Map<String, String> textAssets;
    private SyncData beacons = new SyncData();

    /**
     * The constructor is package-private, so only classes in this package can create instances.
     */
    AdContent() {
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public int getPlacementId() {
        return placementId;
    }

    public void setPlacementId(int placementId) {
        this.placementId = placementId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public AdNetwork getAdNetwork() {
        return adNetwork;
    }

    public void setAdNetwork(AdNetwork adNetwork) {
        this.adNetwork = adNetwork;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public JSONObject getNetworkParameters() {
        return networkParameters;
    }

    /**
     * The JSONObject is kept by reference, so later edits to the caller's object show through
     * getNetworkParameters.
     */
    public void setNetworkParameters(JSONObject networkParameters) {
        this.networkParameters = networkParameters;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * The stored map is returned itself, not a copy, so a caller's changes to it change this ad's
     * assets.
     */
    public Map<String, AdImage> getImageAssets() {
        return imageAssets;
    }

    public void setImageAssets(Map<String, AdImage> imageAssets) {
        this.imageAssets = imageAssets;
    }

    /**
     * The text assets map is also returned by reference, and it is null until setTextAssets has
     * been called.
     */
    public Map<String, String> getTextAssets() {
        return textAssets;
    }

    public void setTextAssets(Map<String, String> textAssets) {
        this.textAssets = textAssets;
    }

    public SyncData getBeacons() {
        return beacons;
    }

    public void setBeacons(SyncData beacons) {
        this.beacons = beacons;
    }
}
