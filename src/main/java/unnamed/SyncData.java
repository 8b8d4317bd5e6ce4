package unnamed;

import java.io.Serializable;

/**
 * Serializable because it is passed between components as an intent extra.
 */
public class SyncData implements Serializable {
    /**
     * The time fields use boxed Long, so they stay null until they are set.
     */
    private Long startTime;
    private Long endTime;
    private AdNetwork network;
    private String clientId;
    private Long duration;
    private boolean enabled;
    private String pageUrl;
    private String referrer;
    private String userAgent;

    /**
     * The host and path filters are stored as the arrays passed in and returned as those same
     * arrays; they are not copied.
     */
    private String[] allowedHosts;
    private String[] blockedHosts;
    private String[] allowedPaths;
    private String[] blockedPaths;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setNetwork(AdNetwork network) {
        this.network = network;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String[] getAllowedHosts() {
        return allowedHosts;
    }

    public void setAllowedHosts(String[] allowedHosts) {
        this.allowedHosts = allowedHosts;
    }

    public String[] getBlockedHosts() {
        return blockedHosts;
    }

    public void setBlockedHosts(String[] blockedHosts) {
        this.blockedHosts = blockedHosts;
    }

    public String[] getAllowedPaths() {
        return allowedPaths;
    }

    public void setAllowedPaths(String[] allowedPaths) {
        this.allowedPaths = allowedPaths;
    }

    public String[] getBlockedPaths() {
        return blockedPaths;
    }

    public void setBlockedPaths(String[] blockedPaths) {
        this.blockedPaths = blockedPaths;
    }
}
