/*
 * Checks NativeAdPreloader, which keeps one native ad loaded and ready. The listener counts ready
 * notifications, and pollAd hands out the cached ad and starts a refill. Failed loads retry on the
 * main looper with growing delays, cached ads expire, and clear drops both the cache and any
 * pending retry. AdClientNativeAd.setServerFills decides whether loads succeed. Time moves only
 * when the tests idle Robolectric's main looper, and nextRetryIn reads the next scheduled task to
 * see the retry delay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.ParamsType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NativeAdPreloaderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NativeAdPreloader preloader = new NativeAdPreloader();
    /**
     * Incremented by the listener each time the preloader reports an ad ready.
     */
    private int readyCount;

    @Before
    public void listen() {
        preloader.setListener(() -> readyCount++);
    }

    @After
    public void serverStopsFilling() {
        // setServerFills is static, so it is reset to false to keep one test's setting out of the
        // next.
        AdClientNativeAd.setServerFills(false);
    }

    private void load() {
        HashMap<ParamsType, Object> params = new HashMap<>();
        params.put(ParamsType.AD_PLACEMENT_KEY, "placement-1");
        preloader.load(activity, params);
        // Runs the posted load work so its outcome is known before the assertions.
        ShadowLooper.idleMainLooper();
    }

    /** Milliseconds until the next task on the main looper, or -1 when none is pending. */
    private static long nextRetryIn() {
        Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        // The scheduled time is an uptime in milliseconds, so subtracting the current uptime gives
        // the delay still to wait.
        return next.isZero() ? -1 : next.toMillis() - SystemClock.uptimeMillis();
    }

    private static void waitMs(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aLoadedAdIsCachedHandedOutOnceAndRefilled() {
        AdClientNativeAd.setServerFills(true);
        load();
        assertEquals(1, readyCount);

        AdClientNativeAd first = preloader.pollAd();
        assertNotNull(first);
        assertTrue(first.isAdLoaded());
        // The poll started a refill, and running it reports a second ad ready.
        ShadowLooper.idleMainLooper();
        assertEquals(2, readyCount);

        AdClientNativeAd second = preloader.pollAd();
        assertNotNull(second);
        // The refill produced a new ad object, so the first one is handed out only once.
        assertNotSame(first, second);
    }

    @Test
    public void failedLoadsAreRetriedWithGrowingDelaysUntilTheLastStepThenWaitForAPoll() {
        load();
        // Each wait runs the pending retry, which fails again and schedules the next, longer
        // delay.
        for (long delay : new long[] {3000, 5000, 25000, 60000, 300000}) {
            assertEquals(delay, nextRetryIn());
            waitMs(delay);
        }
        // After the 300 s retry fails, no further retry is scheduled.
        assertEquals(-1, nextRetryIn());
        assertNull(preloader.pollAd());

        // The poll started a new load, and the backoff starts again.
        ShadowLooper.idleMainLooper();
        assertEquals(3000, nextRetryIn());

        // A load that succeeds ends the retries.
        AdClientNativeAd.setServerFills(true);
        // The retry 3 s later succeeds, so this is the first ready notification in the test.
        waitMs(3000);
        assertEquals(1, readyCount);
        assertEquals(-1, nextRetryIn());
    }

    @Test
    public void aCachedAdExpiresAfterFifteenMinutes() {
        AdClientNativeAd.setServerFills(true);
        load();
        // 1 ms before fifteen minutes the cached ad is still handed out.
        waitMs(15 * 60 * 1000 - 1);
        AdClientNativeAd fresh = preloader.pollAd();
        assertNotNull(fresh);

        // The poll's refill loads a new ad, which has expired after exactly fifteen minutes.
        ShadowLooper.idleMainLooper();
        waitMs(15 * 60 * 1000);
        assertNull(preloader.pollAd());
    }

    @Test
    public void clearEmptiesTheCacheAndStopsAPendingRetry() {
        AdClientNativeAd.setServerFills(true);
        load();
        // clear drops the ad loaded above, so the poll finds nothing.
        preloader.clear();
        assertNull(preloader.pollAd());

        AdClientNativeAd.setServerFills(false);
        // The null poll started a load, which fails now and schedules the first 3 s retry.
        ShadowLooper.idleMainLooper();
        assertEquals(3000, nextRetryIn());
        preloader.clear();

        // The server would fill now, but a cleared preloader does not load by itself.
        AdClientNativeAd.setServerFills(true);
        waitMs(10 * 60 * 1000);
        // readyCount stays at 1 from the first load, so nothing loaded during the ten minutes.
        assertEquals(1, readyCount);
        assertEquals(-1, nextRetryIn());

        // The next poll loads again.
        assertNull(preloader.pollAd());
        ShadowLooper.idleMainLooper();
        // The load started by this poll succeeds, bringing readyCount to 2.
        assertEquals(2, readyCount);
    }
}
