/*
 * Sizes caches from device limits. getMemoryLimit turns the app's heap class, taking the larger
 * class when the large-heap flag is set, into a byte budget capped at 30 MB. getCacheSize takes 2%
 * of a directory's filesystem, clamped between 30 MB and 100 MB. The last two methods are the flag
 * test and the superclass-walking method lookup that the heap check relies on.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.StatFs;

import com.adclient.android.sdk.util.AdClientLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static int getMemoryLimit(Context ctx) {

        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        long max = am.getMemoryClass();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            try {
                final Field largeHeapFlag = ApplicationInfo.class.getDeclaredField(
                        "FLAG_LARGE_HEAP");
                // FLAG_LARGE_HEAP is read by reflection and tested against the app's flags;
                // getLargeMemoryClass is looked up only when the flag is set.
                if (hasFlag(ctx.getApplicationInfo().flags, largeHeapFlag.getInt(null))) {
                    final Method getLargeMemoryClassMethod = getDeclaredMethodInHierarchy(
                            am.getClass(), "getLargeMemoryClass");
                    max = (Integer) getLargeMemoryClassMethod.invoke(am);
                }
            } catch (Exception e) {
                AdClientLog.d("AdClientSDK",
                        "Unable to reflectively determine large heap size on Honeycomb and above.");
            }
        }
        // max is in megabytes; an eighth of it, by integer division, is turned into bytes and
        // capped at 30 MB. Example: 64 gives 8 MB, 512 gives 64 MB and is capped at 30 MB, and 12
        // gives only 1 MB.
        return (int) Math.min(30L * 1024 * 1024, max / 8L * 1024 * 1024);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static long getCacheSize(File dir, long maxSize) {
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Block count times block size is the whole filesystem, not free space; dividing by 50
            // gives 2%. Example: 1 GB gives about 20 MB, raised to 30 MB, and 64 GB is capped at
            // 100 MB.
            final long targetSize = (long) statFs.getBlockCount() * statFs.getBlockSize() / 50L;
            maxSize = targetSize;
        } catch (IllegalArgumentException e) {
            AdClientLog.d("AdClientSDK",
                    "Unable to calculate 2% of available disk space, defaulting to minimum");
        }
        return Math.max(Math.min(maxSize, 100L * 1024 * 1024), 30L * 1024 * 1024);
    }

    public static boolean hasFlag(final int flags, final int flag) {
        return (flags & flag) != 0;
    }

    /**
     * Walks up the superclasses because getDeclaredMethod sees only one class. It throws once the
     * walk passes the top of the hierarchy and klass becomes null.
     */
    public static Method getDeclaredMethodInHierarchy(Class<?> klass, String methodName,
            Class<?>... parameters) throws NoSuchMethodException {
        while (klass != null) {
            try {
                return klass.getDeclaredMethod(methodName, parameters);
            } catch (final NoSuchMethodException e) {
                klass = klass.getSuperclass();
            }
        }
        throw new NoSuchMethodException();
    }
}
