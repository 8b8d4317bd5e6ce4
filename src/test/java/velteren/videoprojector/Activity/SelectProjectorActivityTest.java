package velteren.videoprojector.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import velteren.videoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class SelectProjectorActivityTest {

    @Test
    public void eachSceneOpensTheProjectorAtItsPosition() {
        SelectProjectorActivity activity = Robolectric.buildActivity(SelectProjectorActivity.class).setup().get();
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
        activity.onClick(new View(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
