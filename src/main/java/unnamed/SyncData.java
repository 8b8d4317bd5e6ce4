/*
 * Carries the tracking state for one ad response as a Serializable value, so it can travel as an
 * Intent extra. That state is the ids, network, country, hash, signature, server and four beacon
 * URL lists. The scalar fields only have setters here; the beacon lists alone have getters.
 */
package unnamed;

import java.io.Serializable;

/**
 * Serializing an instance throws at runtime if a non-transient field holds a non-serializable
 * object. Any new field therefore has to be serializable or transient.
 */
public class SyncData implements Serializable {
    /**
     * The id fields use boxed Long, so they stay null until they are set.
     */
    private Long bannerId;
    private Long placementId;
    private AdNetwork network;
    private String country;
    private Long campaignId;
    /**
     * A primitive, so it defaults to false rather than to null like the id fields.
     */
    private boolean enabled;
    private String hash;
    private String signature;
    /**
     * Like the other scalar fields, it can be set here but is read only through serialization.
     */
    private String server;

    /**
     * The beacon lists are stored as the arrays passed in and returned as those same arrays;
     * they are not copied.
     */
    private String[] impressionBeacons;
    private String[] noImpressionBeacons;
    private String[] clickBeacons;
    private String[] adOpportunityBeacons;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBannerId(Long bannerId) {
        this.bannerId = bannerId;
    }

    public void setNetwork(AdNetwork network) {
        this.network = network;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String[] getImpressionBeacons() {
        return impressionBeacons;
    }

    public void setImpressionBeacons(String[] impressionBeacons) {
        this.impressionBeacons = impressionBeacons;
    }

    public String[] getNoImpressionBeacons() {
        return noImpressionBeacons;
    }

    public void setNoImpressionBeacons(String[] noImpressionBeacons) {
        this.noImpressionBeacons = noImpressionBeacons;
    }

    public String[] getClickBeacons() {
        return clickBeacons;
    }

    public void setClickBeacons(String[] clickBeacons) {
        this.clickBeacons = clickBeacons;
    }

    public String[] getAdOpportunityBeacons() {
        return adOpportunityBeacons;
    }

    public void setAdOpportunityBeacons(String[] adOpportunityBeacons) {
        this.adOpportunityBeacons = adOpportunityBeacons;
    }
}
