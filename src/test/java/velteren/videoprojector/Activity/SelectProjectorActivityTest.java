/*
 * Tests SelectProjectorActivity. Six scene views open ProjectorActivity with positions 0 to 5,
 * other views start nothing, and back finishes the activity. Each resume schedules an interstitial
 * show two seconds ahead until a loaded report for the interstitial has come in.
 */
package velteren.videoprojector.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.adclient.android.sdk.view.AdClientInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.AbstractAdListener;
import unnamed.AdNetwork;

import velteren.videoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class SelectProjectorActivityTest {

    @Test
    public void eachSceneOpensTheProjectorAtItsPosition() {
        SelectProjectorActivity activity = Robolectric.buildActivity(SelectProjectorActivity.class).setup().get();
        // Array order is the position each scene must send, from theater at 0 up to setting at 5.
        int[] scenes = {R.id.theater, R.id.outdoor, R.id.parking, R.id.car, R.id.building, R.id.setting};
        for (int position = 0; position < scenes.length; position++) {
            activity.findViewById(scenes[position]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProjectorActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(position, next.getIntExtra("position", -1));
        }
    }

    @Test
    public void anUnknownViewStartsNothingAndBackCloses() {
        SelectProjectorActivity activity = Robolectric.buildActivity(SelectProjectorActivity.class).setup().get();
        // A plain View has none of the scene ids, so onClick starts nothing.
        activity.onClick(new View(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInterstitialIsScheduledOnEachResumeUntilItHasBeenShown() {
        ActivityController<SelectProjectorActivity> controller = Robolectric.buildActivity(SelectProjectorActivity.class).setup();
        // This private field is read by reflection, so renaming adClientInterstitial breaks this
        // test.
        AdClientInterstitial interstitial = ReflectionHelpers.getField(controller.get(), "adClientInterstitial");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause().resume();
        // getNextScheduledTaskTime is an absolute uptime, so subtracting now gives the delay:
        // pause and resume reposted a 2-second show.
        assertEquals(Duration.ofSeconds(2), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minus(Duration.ofMillis(android.os.SystemClock.uptimeMillis())));

        // Reports the interstitial as loaded through an anonymous AbstractAdListener, as the
        // network would.
        new AbstractAdListener(AdNetwork.AD_MOB) {}.onLoadedAd(interstitial, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause().resume();
        // Duration.ZERO means the main looper has nothing scheduled, so resume no longer posts the
        // show.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
