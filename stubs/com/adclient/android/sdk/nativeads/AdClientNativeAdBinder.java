// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdClientNativeAdBinder {
    private final int layoutId;
    private final Map<String, Integer> viewIds = new HashMap<>();
    private List<Integer> clickableItems = new ArrayList<>();

    public AdClientNativeAdBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public void bindTextAsset(String key, int viewId) {
        viewIds.put(key, viewId);
    }

    public void bindImageAsset(String key, int viewId) {
        viewIds.put(key, viewId);
    }

    public void setClickableItems(List<Integer> clickableItems) {
        this.clickableItems = clickableItems;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public List<Integer> a() {
        return clickableItems;
    }

    public int b(String key) {
        return c(key);
    }

    public int c(String key) {
        Integer id = viewIds.get(key);
        return id == null ? 0 : id;
    }
}
