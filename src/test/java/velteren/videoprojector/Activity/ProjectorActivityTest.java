/*
 * Drives ProjectorActivity through Robolectric. The position extra picks the scene background and
 * overlay, and tapping textView1 asks the media store for a video. An OK result hides that prompt
 * and plays the video in the VideoView while the imageView2 animation runs. Also checks that the
 * playback position survives pause and resume and that back finishes the activity.
 */
package velteren.videoprojector.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import velteren.videoprojector.R;

@RunWith(RobolectricTestRunner.class)
public class ProjectorActivityTest {

    /**
     * Any content URI serves here; the shadow VideoView gives it back as a string from
     * getVideoPath.
     */
    private static final Uri VIDEO = Uri.parse("content://media/external/video/media/7");

    private ActivityController<ProjectorActivity> start(Intent intent) {
        return Robolectric.buildActivity(ProjectorActivity.class, intent).setup();
    }

    /**
     * Clicks the prompt and returns the request it started, whose intent receiveResult later needs
     * to match the reply.
     */
    private ShadowActivity.IntentForResult pick(ProjectorActivity activity) {
        activity.findViewById(R.id.textView1).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void theChosenSceneIsShownWithItsOverlay() {
        // Position 3 maps to the car scene: a car background with the car_up overlay, the player
        // hidden and the animation idle.
        ProjectorActivity activity = start(new Intent().putExtra("position", 3)).get();
        assertEquals(R.drawable.car, shadowOf(activity.findViewById(R.id.relative).getBackground()).getCreatedFromResId());
        ImageView overlay = (ImageView) activity.findViewById(R.id.imageView1);
        assertEquals(R.drawable.car_up, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.video_player_view).getVisibility());
        assertFalse(((AnimationDrawable) ((ImageView) activity.findViewById(R.id.imageView2)).getDrawable()).isRunning());
    }

    @Test
    public void withoutPositionTheTheaterIsShown() {
        // With no position extra, the activity falls back to the theater background.
        ProjectorActivity activity = start(new Intent()).get();
        assertEquals(R.drawable.theater, shadowOf(activity.findViewById(R.id.relative).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aPickedVideoPlaysInTheScene() {
        ProjectorActivity activity = start(new Intent()).get();
        ShadowActivity.IntentForResult request = pick(activity);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, request.intent.getData());

        // receiveResult replays the result under the request code the activity used, as the system
        // would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(VIDEO));
        VideoView video = (VideoView) activity.findViewById(R.id.video_player_view);
        assertEquals(View.GONE, activity.findViewById(R.id.textView1).getVisibility());
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(VIDEO.toString(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        assertTrue(((AnimationDrawable) ((ImageView) activity.findViewById(R.id.imageView2)).getDrawable()).isRunning());
    }

    @Test
    public void aCancelOrAnotherRequestChangesNothing() {
        ProjectorActivity activity = start(new Intent()).get();
        Intent request = pick(activity).intent;
        // A cancelled result and a result under another request code (2) both leave the prompt
        // showing and the player hidden.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(VIDEO));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.video_player_view).getVisibility());
    }

    @Test
    public void pauseAndResumeKeepThePositionAndANewVideoStartsAtZero() {
        ActivityController<ProjectorActivity> controller = start(new Intent());
        ProjectorActivity activity = controller.get();
        VideoView video = (VideoView) activity.findViewById(R.id.video_player_view);
        // Seeking to 12500 ms and then pausing stores that position; the later seek to 0 shows
        // that resume restores the stored value rather than keeping the player's own.
        video.seekTo(12500);
        controller.pause();
        video.seekTo(0);
        controller.resume();
        assertEquals(12500, video.getCurrentPosition());

        Intent request = pick(activity).intent;
        // A video picked while paused replaces the stored position, so the next resume starts at
        // 0.
        controller.pause();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(VIDEO));
        controller.resume();
        assertEquals(0, video.getCurrentPosition());
    }

    @Test
    public void backClosesTheProjector() {
        ProjectorActivity activity = start(new Intent()).get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
