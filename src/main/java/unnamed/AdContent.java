package unnamed;

import com.adclient.android.sdk.type.AdType;

import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the content of one ad; adInfo starts as an empty SyncData, so getAdInfo is non-null
 * until setAdInfo is given null.
 */
public class AdContent {
    private String title;
    private String subtitle;
    private String callToAction;
    private String domain;
    private int width;
    private int height;
    private String imageUrl;
    private AdNetwork adNetwork;
    private AdType adType;
    /**
     * Keeps the JSON the content came from next to the extracted fields.
     */
    private JSONObject rawJson;
    private String label;
    /**
     * Images and extras stay null until set; callers must check before use.
     */
    private Map<String, AdImage> images;
    private Map<String, String> extras;
    private SyncData adInfo = new SyncData();

    /**
     * Package-private, so instances are created only from within this package.
     */
    AdContent() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public JSONObject getRawJson() {
        return rawJson;
    }

    public void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Map<String, AdImage> getImages() {
        return images;
    }

    public void setImages(Map<String, AdImage> images) {
        this.images = images;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public SyncData getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(SyncData adInfo) {
        this.adInfo = adInfo;
    }
}
