/*
 * Checks MemoryUtil's two budgets. The in-memory limit comes from the app's memory class, or from
 * the dalvik.vm.heapsize property for a large-heap app. The disk cache size comes from the
 * volume's StatFs block count. Robolectric shadows supply the memory class, the system property
 * and the StatFs figures for the cache directory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MemoryUtilTest {
    private static final long MIB = 1024 * 1024;
    private final Context context = RuntimeEnvironment.getApplication();

    private void setMemoryClass(int megabytes) {
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(megabytes);
    }

    @Test
    public void theMemoryLimitIsAnEighthOfTheHeapCappedAt30MiB() {
        setMemoryClass(192);
        // 192 MiB / 8 = 24 MiB. 512 MiB / 8 = 64 MiB is over the cap, so the next check gets 30
        // MiB.
        assertEquals(24 * MIB, MemoryUtil.getMemoryLimit(context));
        setMemoryClass(512);
        assertEquals(30 * MIB, MemoryUtil.getMemoryLimit(context));
    }

    @Test
    public void aLargeHeapAppIsBudgetedOnTheLargeMemoryClass() {
        setMemoryClass(64);
        ShadowSystemProperties.override("dalvik.vm.heapsize", "160m");
        // Without the large-heap flag the 64 MiB class is used: 64 / 8 = 8 MiB.
        assertEquals(8 * MIB, MemoryUtil.getMemoryLimit(context));
        // The flag is set on the context's own ApplicationInfo. The limit then comes from the 160m
        // heapsize property: 160 / 8 = 20 MiB.
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_LARGE_HEAP;
        assertEquals(20 * MIB, MemoryUtil.getMemoryLimit(context));
    }

    @Test
    public void theDiskCacheIsTwoPercentOfTheVolumeKeptBetween30And100MiB() {
        File dir = context.getCacheDir();
        ShadowStatFs.registerStats(dir, 500_000, 100, 100);
        // 500,000 blocks gives a size inside the range, so the result is exactly one fiftieth of
        // the volume, whatever ShadowStatFs.BLOCK_SIZE is.
        assertEquals(500_000L * ShadowStatFs.BLOCK_SIZE / 50, MemoryUtil.getCacheSize(dir, 0));
        ShadowStatFs.registerStats(dir, 100_000, 100, 100);
        // One fiftieth of 100,000 blocks falls below the 30 MiB floor and is raised to it.
        assertEquals(30 * MIB, MemoryUtil.getCacheSize(dir, 0));
        ShadowStatFs.registerStats(dir, 10_000_000, 100, 100);
        // One fiftieth of 10,000,000 blocks exceeds 100 MiB and is capped there.
        assertEquals(100 * MIB, MemoryUtil.getCacheSize(dir, 0));
    }
}
