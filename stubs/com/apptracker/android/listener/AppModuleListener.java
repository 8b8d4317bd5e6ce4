// Stand-in for the AppTracker (Leadbolt) SDK (com.apptracker.android): serves no ad.
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onMediaFinished(boolean viewCompleted);

    void onModuleCached(String placement);

    void onModuleLoaded(String placement);

    void onModuleClicked(String placement);

    void onModuleClosed(String placement);

    void onModuleFailed(String placement, String error, boolean isCache);
}
