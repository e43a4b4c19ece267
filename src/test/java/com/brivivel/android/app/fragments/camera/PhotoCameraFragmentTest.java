/*
 * Tests the camera screen's toggles, closing, and its two routes into composing a post: taking a
 * photo and picking one. Both routes must end on a SendMessageFragment that carries the photo Uri.
 */
package com.brivivel.android.app.fragments.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ScreenTest;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;

import java.io.File;

import org.junit.Test;

public class PhotoCameraFragmentTest extends ScreenTest {

    private static Uri composedPhoto(Activity activity) {
        // Commits the pending replacement first. The cast then requires the compose screen to be
        // the current content.
        activity.getFragmentManager().executePendingTransactions();
        return ((SendMessageFragment) content(activity)).getArguments().getParcelable(SendMessageFragment.PARAM_PHOTO_URI);
    }

    @Test
    public void togglesReachTheGridAndTheCamera() {
        Activity activity = open(new PhotoCameraFragment());
        PhotoCameraFragment fragment = (PhotoCameraFragment) content(activity);
        // The grid toggle shows the grid on the first click and hides it on the second.
        click(activity, R.id.grid);
        assertEquals(View.VISIBLE, visibility(activity, R.id.camera_grid_view));
        click(activity, R.id.grid);
        assertEquals(View.GONE, visibility(activity, R.id.camera_grid_view));
        click(activity, R.id.flash_mode);
        // The flash and switch-camera buttons act on the fragment's camera object, read back here
        // through its flash and front fields.
        assertTrue(fragment.camera.flash);
        click(activity, R.id.switch_camera);
        assertTrue(fragment.camera.front);
    }

    @Test
    public void takenPhotoOpensCompose() {
        Activity activity = open(new PhotoCameraFragment());
        // Clicks without idling so the progress view can be checked before the capture finishes;
        // the idle below lets it complete.
        activity.findViewById(R.id.take_photo).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.progress));
        idle();
        // The captured photo must be written to a non-empty file before compose opens.
        assertTrue(new File(composedPhoto(activity).getPath()).length() > 0);
    }

    @Test
    public void pickedPhotoOpensCompose() {
        Activity activity = open(new PhotoCameraFragment());
        click(activity, R.id.pick_photo);
        // The pick request asks for any image type. A RESULT_OK with a content Uri must reach
        // compose unchanged.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, composedPhoto(activity));
    }

    @Test
    public void closeClosesTheScreen() {
        Activity activity = open(new PhotoCameraFragment());
        click(activity, R.id.close);
        // Close finishes the hosting activity rather than popping a fragment.
        assertTrue(activity.isFinishing());
    }
}
