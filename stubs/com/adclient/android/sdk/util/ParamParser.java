// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.util;

import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.type.TargetingParams;

import java.util.HashMap;
import java.util.Map;

public class ParamParser {
    private final Map<ParamsType, Object> params = new HashMap<>();
    private final TargetingParams targetingParams = new TargetingParams();

    public Map<ParamsType, Object> getParams() {
        return params;
    }

    public Map<ParamsType, Object> a() {
        return params;
    }

    public TargetingParams getTargetingParams() {
        return targetingParams;
    }

    public TargetingParams c() {
        return targetingParams;
    }
}
