package com.brivivel.android.app.fragments.create_post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ScreenTest;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.model.timeline.attachment.Mention;
import com.brivivel.android.app.utils.MentionsHelper;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PostsTest extends ScreenTest {

    private static Activity edit(Uri photo) {
        return open(EditMessageFragment.newInstance(photo, "p1", "1", "Hi @Ann",
                Collections.singletonList(new Mention("u1", "Ann", 3, 7))));
    }

    private static Uri photo() throws Exception {
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    /** Waits for Picasso to put the photo, size pixels wide, in place of the placeholder. */
    private static void awaitPhoto(Activity activity, int size) throws InterruptedException {
        ImageView image = activity.findViewById(R.id.new_photo_image_view);
        for (int i = 0; i < 100 && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() != size; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(size, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    private JsonObject post(String id) {
        return server.state.getAsJsonObject("posts").getAsJsonObject(id);
    }

    private static void send(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.send_send_send);
        idle();
    }

    @Test
    public void editShowsThePost() {
        Activity activity = edit(null);
        Editable text = ((EditText) activity.findViewById(R.id.message_edit_text)).getText();
        assertEquals("Hi @Ann ", text.toString());
        MentionsHelper.MentionSpan[] spans = text.getSpans(0, text.length(), MentionsHelper.MentionSpan.class);
        assertEquals(1, spans.length);
        assertEquals("@Ann", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.twitter_checkbox).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chatter_checkbox).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.delete_image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.new_photo_image_view).getVisibility());
        assertEquals("Edit post", activity.getTitle());
    }

    @Test
    public void editSendsTheNewTextOnce() {
        Activity activity = edit(null);
        ((EditText) activity.findViewById(R.id.message_edit_text)).append("and Bob");
        send(activity);
        JsonObject post = post("p1");
        assertEquals("Hi @Ann and Bob", post.get("text").getAsString());
        assertEquals(3, post.getAsJsonArray("mentions").get(0).getAsJsonObject().get("start").getAsInt());
        assertEquals("2", post.get("rev").getAsString());
        assertFalse(post.get("hasPhoto").getAsBoolean());
        assertTrue(activity.isFinishing());
        send(activity);
        assertEquals(1, server.requests.stream().filter("PUT /posts/p1"::equals).count());
    }

    @Test
    public void editDropsDeletedMentions() {
        Activity activity = edit(null);
        ((EditText) activity.findViewById(R.id.message_edit_text)).getText().delete(3, 7);
        send(activity);
        assertEquals("Hi  ", post("p1").get("text").getAsString());
        assertEquals(0, post("p1").getAsJsonArray("mentions").size());
    }

    @Test
    public void blankTextWithoutPhotoIsNotSent() {
        Activity activity = edit(null);
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText(" \n");
        send(activity);
        assertEquals("Message is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("1", post("p1").get("rev").getAsString());
    }

    @Test
    public void editedPhotoLoadsAndOpensItsDetails() throws Exception {
        Activity activity = edit(photo());
        awaitPhoto(activity, activity.getResources().getDimensionPixelSize(R.dimen.margin_large));
        click(activity, R.id.new_photo_image_view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity details = Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get();
        PhotoDetailsFragment fragment = (PhotoDetailsFragment) content(details);
        assertEquals("p1", fragment.getArguments().getStringArray(PhotoDetailsFragment.PARAM_POST_IDS)[0]);
    }

    @Test
    public void composeSendsTextPhotoAndNetworks() throws Exception {
        Uri photo = photo();
        Activity activity = open(SendMessageFragment.newInstance(photo));
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("Hello");
        int max = activity.getResources().getInteger(R.integer.max_message_length);
        assertEquals(String.valueOf(max - 5), ((TextView) activity.findViewById(R.id.chars_left_text_view)).getText());
        ((CheckBox) activity.findViewById(R.id.twitter_checkbox)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.linked_in_checkbox)).setChecked(true);
        send(activity);
        JsonObject post = post("p2");
        assertEquals("Hello", post.get("text").getAsString());
        assertEquals("[\"twitter\",\"linkedin\"]", post.get("networks").toString());
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(new File(photo.getPath()).toPath())),
                post.get("photo").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void composeDeletesAndPicksThePhoto() throws Exception {
        Activity activity = open(SendMessageFragment.newInstance(photo()));
        click(activity, R.id.delete_image);
        send(activity);
        assertEquals("Message is empty", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.new_photo_image_view);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        awaitPhoto(activity, 60);
        send(activity);
        assertTrue(post("p2").get("hasPhoto").getAsBoolean());
    }
}
