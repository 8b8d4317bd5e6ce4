// Stand-in for the PubNative SDK (net.pubnative.sdk): serves no ad.
package net.pubnative.sdk.core.request;

import java.util.List;

public class PNAdTargetingModel {
    public Integer age;
    public String gender;
    public List<String> interests;
}
