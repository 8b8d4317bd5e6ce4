// Stand-in for the Smaato SDK (com.smaato.soma): serves no ad.
package com.smaato.soma;

public class AdSettings {
    public void setPublisherId(long publisherId) {
    }

    public void setAdspaceId(long adspaceId) {
    }
}
