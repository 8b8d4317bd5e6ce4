// Stand-in for the AppTracker (Leadbolt) SDK (com.apptracker.android): serves no ad.
package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.nativead.ATNativeListener;

public class AppTracker {
    public static final boolean DISABLE_AUTO_CACHE = false;

    private static AppModuleListener moduleListener;
    private static String sessionApiKey;

    public static void setCrashHandlerStatus(boolean enabled) {
    }

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    public static void startSession(Context context, String apiKey, boolean autoCache) {
        sessionApiKey = apiKey;
    }

    public static void setAgeRange(String ageRange) {
    }

    public static void setGender(String gender) {
    }

    /**
     * Posts onModuleFailed with "No ad" instead of caching a module as AppTracker does.
     */
    public static void loadModuleToCache(Context context, String placement) {
        final AppModuleListener listener = moduleListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onModuleFailed(placement, "No ad", true));
        }
    }

    public static void loadModule(Context context, String placement) {
    }

    /**
     * Always fails, naming the key last passed to startSession.
     */
    public static void loadNativeAds(Context context, ATNativeListener listener) {
        final String apiKey = sessionApiKey;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdsFailed("No fill for " + apiKey));
    }
}
