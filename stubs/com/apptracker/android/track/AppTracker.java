// Stand-in for the AppTracker (Leadbolt) SDK (com.apptracker.android): serves no ad.
package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {
    public static final boolean DISABLE_AUTO_CACHE = false;

    private static AppModuleListener moduleListener;

    public static void setCrashHandlerStatus(boolean enabled) {
    }

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    public static void startSession(Context context, String apiKey, boolean autoCache) {
    }

    public static void setAgeRange(String ageRange) {
    }

    public static void setGender(String gender) {
    }

    public static void loadModuleToCache(Context context, String placement) {
        final AppModuleListener listener = moduleListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onModuleFailed(placement, "No ad", true));
        }
    }

    public static void loadModule(Context context, String placement) {
    }
}
