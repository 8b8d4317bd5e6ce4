/*
 * Checks AdRefreshHandler's timing against the main looper's clock. A scheduled refresh of the
 * native ad runs once when its interval ends, a new schedule replaces the pending one, and cancel
 * drops it. getRefreshCount on the ad tells how many refreshes have run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdRefreshHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AdClientNativeAd ad = new AdClientNativeAd(app);
    private final AdRefreshHandler refresher = new AdRefreshHandler(app, ad);

    private static void waitMs(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void theAdIsRefreshedOnceWhenTheIntervalEnds() {
        refresher.schedule(app, 30000);
        // One millisecond before the 30-second interval ends nothing has run, and after the
        // refresh runs it does not repeat.
        waitMs(29999);
        assertEquals(0, ad.getRefreshCount());
        waitMs(1);
        assertEquals(1, ad.getRefreshCount());
        waitMs(120000);
        assertEquals(1, ad.getRefreshCount());
    }

    @Test
    public void reschedulingReplacesThePendingRefreshAndCancelStopsIt() {
        refresher.schedule(app, 10000);
        waitMs(6000);
        // Rescheduling at 6 s restarts the 10 s wait, so the refresh comes at 16 s instead of 10
        // s.
        refresher.schedule(app, 10000);
        waitMs(6000);
        assertEquals(0, ad.getRefreshCount());
        waitMs(4000);
        assertEquals(1, ad.getRefreshCount());

        refresher.schedule(app, 10000);
        refresher.cancel();
        waitMs(60000);
        assertEquals(1, ad.getRefreshCount());
    }
}
