package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for tracking installed packages.
 */
public class InstalledPackageTracker {

    /**
     * Holds non-system package names only; refresh rebuilds it and the broadcast receiver patches
     * it.
     */
    private List<String> packageNames = new ArrayList<String>();
    /**
     * Singleton instance.
     */
    private static InstalledPackageTracker instance;
    private boolean registered;
    private boolean loaded;

    /**
     * Private constructor to enforce singleton
     */
    private InstalledPackageTracker() {
    }

    /**
     * Returns instance of InstalledPackageTracker
     *
     * @return instance of class
     */
    public static InstalledPackageTracker getInstance() {
        // Not synchronized, so concurrent first calls could create separate instances.
        if (instance == null)
            instance = new InstalledPackageTracker();
        return instance;
    }

    /**
     * Requests package manager to get list of installed packages
     *
     * @param context required by the package manager to get the list of installed packages
     */
    public synchronized void refresh(Context context) {
        // Loaded stays false while the list is being rebuilt, so callers can tell a partial list
        // apart.
        loaded = false;
        packageNames.clear();
        PackageManager pm = context.getPackageManager();
        // Flags 0 requests basic package info only, which is enough for the name and system flag.
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            if (pi != null) {
                if (!isSystemPackage(pi)) {
                    packageNames.add(pi.packageName);
                }
            }
        }
        loaded = true;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Checks if the given package is a system one
     *
     * @param pi package info
     * @return true if the given package is a system one
     */
    private boolean isSystemPackage(PackageInfo pi) {
        // Packages with the system flag are excluded from tracking.
        return (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Checks if the given package is in the tracked list of installed packages
     *
     * @param packageName name of the package
     * @return whether package is installed
     */
    public synchronized boolean isInstalled(String packageName) {
        // Input is trimmed before lookup; a null name throws.
        return packageNames.contains(packageName.trim());
    }

    /**
     * Filters package names list by checking against the list of installed packages
     *
     * @param packageNames list of package names
     * @return filtered package names list
     */
    public synchronized List<String> filterInstalled(List<String> packageNames) {
        List<String> result = new ArrayList<String>();
        // Keeps the caller's original, untrimmed strings and order; duplicates in the input stay
        // duplicated.
        for (String packageName : packageNames)
            if (isInstalled(packageName))
                result.add(packageName);
        return result;
    }

    private synchronized void addPackage(String packageName) {
        // Added without a duplicate check, so an add broadcast for a known package adds a second
        // entry.
        packageNames.add(packageName);
    }

    private synchronized void removePackage(String packageName) {
        // Removes only the first matching entry.
        packageNames.remove(packageName);
    }

    /**
     * Updates the list incrementally from package added and removed broadcasts.
     */
    BroadcastReceiver packageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    String packageName = getPackageNameFromIntent(intent);
                    if (packageName != null) {
                        addPackage(packageName);
                    }
                } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    String packageName = getPackageNameFromIntent(intent);
                    if (packageName != null) {
                        removePackage(packageName);
                    }
                }
            }
        }

        public String getPackageNameFromIntent(Intent intent) {
            // For package URIs the scheme-specific part is the package name, e.g.
            // "package:com.example" gives "com.example".
            return intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
        }
    };

    public synchronized void register(Context context) {
        // The flag prevents registering the same receiver twice.
        if (!registered) {
            registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addDataScheme("package");
            context.getApplicationContext().registerReceiver(packageReceiver, intentFilter);
        }
    }

    public synchronized void unregister(Context context) {
        // The flag is reset so register can run again.
        if (registered) {
            context.getApplicationContext().unregisterReceiver(packageReceiver);
        }
        registered = false;
    }

}
