// Stand-in for the Vungle Publisher SDK (com.vungle.publisher): serves no ad.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final AdConfig globalAdConfig = new AdConfig();
    private final List<VungleAdEventListener> eventListeners = new ArrayList<>();

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return false;
    }

    /**
     * In this stub, init always posts onFailure with "No fill" on the main thread and returns
     * false, unlike the real SDK, which initializes and fetches ads.
     */
    public boolean init(Context context, String appId, String[] placementIds, VungleInitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(new Exception("No fill")));
        }
        return false;
    }

    public synchronized void clearAndSetEventListeners(VungleAdEventListener... listeners) {
        eventListeners.clear();
        eventListeners.addAll(Arrays.asList(listeners));
    }

    public synchronized void clearEventListeners() {
        eventListeners.clear();
    }

    /**
     * In this stub, loadAd reports no availability to each registered listener on the main thread,
     * unlike the real SDK, which loads an ad.
     */
    public synchronized void loadAd(String placementId) {
        for (VungleAdEventListener listener : eventListeners) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdAvailabilityUpdate(placementId, false));
        }
    }

    public boolean isAdPlayable(String placementId) {
        return false;
    }

    public void playAd(String placementId, AdConfig adConfig) {
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
