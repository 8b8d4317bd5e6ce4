// Stand-in for the Mobvista SDK (com.mobvista.msdk.out): serves no ad.
package com.mobvista.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads answer from a static campaign list set by setCampaignsToServe rather than from the
 * network.
 */
public class MvNativeHandler {
    private static List<Campaign> campaignsToServe;
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener adListener;

    public MvNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    /**
     * Campaigns that later loads hand to their listener; null (the default) answers no fill.
     */
    public static void setCampaignsToServe(List<Campaign> campaigns) {
        campaignsToServe = campaigns;
    }

    public void setAdListener(NativeListener.NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        final NativeListener.NativeAdListener listener = adListener;
        // The list is read when load is called, so a later setCampaignsToServe does not change the
        // result already posted.
        final List<Campaign> campaigns = campaignsToServe;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (campaigns == null) {
                    listener.onAdLoadError("No fill for unit " + properties.get("unit_id"));
                } else {
                    listener.onAdLoaded(campaigns, 0);
                }
            });
        }
    }

    public void registerView(View view, Campaign campaign) {
    }

    public void release() {
    }
}
