/*
 * Checks InstalledPackageTracker against Robolectric's shadow package manager. setUp installs two
 * ordinary packages and one flagged FLAG_SYSTEM, then calls refresh to load the list. tearDown
 * unregisters the tracker so it stops reacting to package broadcasts after the test. The tests
 * cover lookups with padded names, filtering a list, reloading after a deletion, and updates from
 * install and remove broadcasts while registered.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InstalledPackageTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The tracker comes from getInstance, so setUp's refresh reloads its list before every test.
     */
    private final InstalledPackageTracker tracker = InstalledPackageTracker.getInstance();

    /**
     * The flags go on ApplicationInfo, and FLAG_SYSTEM there is what keeps a package out of the
     * tracked list.
     */
    private void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private void broadcast(String action, String name) {
        // The package name is sent as a package: URI, the form the install and remove broadcasts
        // use.
        context.sendBroadcast(new Intent(action, Uri.parse("package:" + name)));
        // Idling the main looper delivers the broadcast to any registered receiver before the
        // assertions run.
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() {
        install("com.example.game", 0);
        install("com.example.chat", 0);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        tracker.refresh(context);
    }

    @After
    public void tearDown() {
        tracker.unregister(context);
    }

    @Test
    public void refreshTracksTheNonSystemPackagesAndFiltersAListKeepingItsOrder() {
        assertTrue(tracker.isLoaded());
        // Leading and trailing spaces are ignored in the lookup.
        assertTrue(tracker.isInstalled(" com.example.game "));
        assertFalse(tracker.isInstalled("com.example.system"));
        // Entries come back in input order and as given, so " com.example.game" keeps its space.
        // The system package and the unknown one are dropped.
        assertEquals(Arrays.asList("com.example.chat", " com.example.game"), tracker.filterInstalled(
                Arrays.asList("com.example.chat", "com.example.system", "com.example.none", " com.example.game")));

        shadowOf(context.getPackageManager()).deletePackage("com.example.chat");
        // refresh rereads the package manager, so the deleted package disappears.
        tracker.refresh(context);
        assertFalse(tracker.isInstalled("com.example.chat"));
        assertTrue(tracker.isInstalled("com.example.game"));
    }

    @Test
    public void onceRegisteredTheSystemsInstallAndRemoveBroadcastsUpdateTheList() {
        tracker.register(context);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.new");
        assertTrue(tracker.isInstalled("com.example.new"));
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game");
        assertFalse(tracker.isInstalled("com.example.game"));

        tracker.unregister(context);
        // After unregistering, a new install broadcast no longer reaches the list.
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.later");
        assertFalse(tracker.isInstalled("com.example.later"));
    }
}
