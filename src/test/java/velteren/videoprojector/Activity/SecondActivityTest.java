/*
 * Tests SecondActivity, the start screen. On create, it has the application make a fresh native ad
 * and adds that ad's view to nativeAdContainer only once a loaded report arrives. It opens
 * SelectProjectorActivity from startnext and keeps a delayed interstitial show posted only while
 * resumed.
 */
package velteren.videoprojector.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.AdEventHandler;
import unnamed.AdNetwork;
import velteren.videoprojector.R;
import velteren.videoprojector.SampleApplication;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void startScreenRequestsAdsAndStartOpensSceneList() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        SampleApplication application = (SampleApplication) activity.getApplication();

        // Right after setup the ad object exists but has not loaded, so the container holds no
        // view.
        assertNotNull(application.getNativeAd());
        assertFalse(application.isNativeAdLoaded());
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.nativeAdContainer)).getChildCount());

        activity.findViewById(R.id.startnext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectProjectorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachStartLoadsAFreshNativeAdAndTheScreenFollowsItsLifecycle() {
        ActivityController<SecondActivity> first = Robolectric.buildActivity(SecondActivity.class).setup();
        SampleApplication application = (SampleApplication) first.get().getApplication();
        Object firstAd = application.getNativeAd();
        // Runs the first screen's delayed main-looper tasks before it is torn down.
        shadowOf(first.get().getMainLooper()).idleFor(Duration.ofSeconds(3));
        first.pause().stop().destroy();

        Robolectric.buildActivity(SecondActivity.class).setup();
        // A second start replaces the application's ad with a new, unloaded one.
        assertNotSame(firstAd, application.getNativeAd());
        assertFalse(application.isNativeAdLoaded());
    }

    @Test
    public void theNativeAdIsAddedOnceTheMediationReportsItLoaded() {
        SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
        SampleApplication application = (SampleApplication) activity.getApplication();
        // Idling runs what setup posted, showing that nothing but a loaded report fills the
        // container.
        ShadowLooper.idleMainLooper();
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.nativeAdContainer);
        assertEquals(0, container.getChildCount());

        // An anonymous AdEventHandler reports the loaded ad the way the mediation would; the
        // container then gets one ad view holding callToActionButton.
        new AdEventHandler(AdNetwork.AD_MOB) {}.onLoadedAd(activity, application.getNativeAd(), true);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.callToActionButton));

        new AdEventHandler(AdNetwork.AD_MOB) {}.onLoadedAd(activity, application.getNativeAd(), true);
        ShadowLooper.idleMainLooper();
        assertEquals("a second report adds no second view", 1, container.getChildCount());
    }

    @Test
    public void leavingTheStartScreenDropsItsPendingInterstitialShowUntilItResumes() {
        ActivityController<SecondActivity> controller = Robolectric.buildActivity(SecondActivity.class).setup();
        // These private fields are read by reflection, so renaming handler or showAdRunnable in
        // SecondActivity breaks this test.
        Handler handler = ReflectionHelpers.getField(controller.get(), "handler");
        Runnable show = ReflectionHelpers.getField(controller.get(), "showAdRunnable");
        // The show is posted by setup, removed on pause and posted again on resume.
        assertTrue(handler.hasCallbacks(show));
        controller.pause();
        assertFalse(handler.hasCallbacks(show));
        controller.resume();
        assertTrue(handler.hasCallbacks(show));
    }
}
