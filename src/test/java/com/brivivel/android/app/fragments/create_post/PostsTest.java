/*
 * Tests editing and composing posts against the stub server. Edit opens post p1, revision "1",
 * text "Hi @Ann @Bob" with Ann at 3 to 7 and Bob at 8 to 12. The tests check the text and spans
 * shown, what a send stores (text, surviving mentions, revision, photo and networks), that blank
 * messages are refused, and how the photo is shown, removed and picked again.
 */
package com.brivivel.android.app.fragments.create_post;

import static org.junit.Assert.*;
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

import com.brivivel.android.app.R;
import com.brivivel.android.app.ScreenTest;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.model.timeline.attachment.Mention;
import com.brivivel.android.app.utils.MentionsHelper.MentionSpan;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PostsTest extends ScreenTest {

    private static Activity edit(Uri photo) {
        // Offsets follow the text: "@Ann" is characters 3 to 7 and "@Bob" 8 to 12.
        return open(EditMessageFragment.newInstance(photo, "p1", "1", "Hi @Ann @Bob",
                Arrays.asList(new Mention("u1", "Ann", 3, 7), new Mention("u2", "Bob", 8, 12))));
    }

    private static Editable text(Activity activity) {
        return ((EditText) activity.findViewById(R.id.message_edit_text)).getText();
    }

    private static Uri photo() throws Exception {
        // A 60 by 40 PNG in a temp file, so its file Uri can be read back and its width identified
        // once displayed.
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    private static void awaitPhoto(Activity activity, int width) throws InterruptedException {
        ImageView image = activity.findViewById(R.id.new_photo_image_view);
        // Decoding finishes off the main thread, so this polls up to 100 times: it sleeps 50 ms of
        // real time, then advances the looper 100 ms, until the shown bitmap has the expected
        // width. The final assert reports the width actually reached. It assumes the view holds a
        // BitmapDrawable.
        for (int i = 0; i < 100 && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() != width; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    private JsonObject post(String id) {
        // Reads the stored post straight from the stub server's state, keyed by post id.
        return server.state.getAsJsonObject("posts").getAsJsonObject(id);
    }

    private static void send(Activity activity) {
        // Triggers the send menu item and runs the posted work; with the io hook the request is
        // done when this returns.
        shadowOf(activity).clickMenuItem(R.id.send_send_send);
        idle();
    }

    @Test
    public void editShowsThePost() {
        Activity activity = edit(null);
        Editable text = text(activity);
        // The editor shows the text with one trailing space added after the last mention.
        assertEquals("Hi @Ann @Bob ", text.toString());
        // The span found over 0 to 7 is Ann's and must still cover exactly "@Ann".
        MentionSpan span = text.getSpans(0, 7, MentionSpan.class)[0];
        assertEquals("@Ann", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        // Editing hides the share-network checkboxes. Without a photo the delete control is
        // INVISIBLE and the image GONE.
        assertEquals(View.GONE, visibility(activity, R.id.twitter_checkbox));
        assertEquals(View.GONE, visibility(activity, R.id.chatter_checkbox));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.delete_image));
        assertEquals(View.GONE, visibility(activity, R.id.new_photo_image_view));
        assertEquals("Edit post", activity.getTitle());
    }

    @Test
    public void editSendsTheTextAndTheMentionsLeftOnce() {
        Activity activity = edit(null);
        // Removes "@Bob", so its span collapses and is dropped, leaving "Hi @Ann" plus two spaces.
        text(activity).delete(8, 12);
        send(activity);
        JsonObject post = post("p1");
        assertEquals("Hi @Ann  ", post.get("text").getAsString());
        // Only Ann is sent, still at 3 to 7, since the edit touched text after her span.
        assertEquals("[{\"id\":\"u1\",\"name\":\"Ann\",\"start\":3,\"end\":7}]", post.get("mentions").toString());
        // Sending moves the stored revision from "1" to "2".
        assertEquals("2", post.get("rev").getAsString());
        assertFalse(post.get("hasPhoto").getAsBoolean());
        assertTrue(activity.isFinishing());
        // A second send after finishing must not reach the server again: exactly one PUT to p1.
        send(activity);
        assertEquals(1, server.requests.stream().filter("PUT /posts/p1"::equals).count());
    }

    @Test
    public void blankTextWithoutPhotoIsNotSent() {
        Activity activity = edit(null);
        // Whitespace-only text with no photo counts as empty.
        text(activity).replace(0, 13, " \n");
        send(activity);
        assertEquals("Message is empty", ShadowToast.getTextOfLatestToast());
        // The revision still being "1" shows no edit reached the server.
        assertEquals("1", post("p1").get("rev").getAsString());
    }

    @Test
    public void editedPhotoLoadsAndOpensItsDetails() throws Exception {
        Activity activity = edit(photo());
        // In edit mode the 60-pixel photo is shown scaled to the margin_large width, so the wait
        // uses that width.
        awaitPhoto(activity, activity.getResources().getDimensionPixelSize(R.dimen.margin_large));
        click(activity, R.id.new_photo_image_view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The details screen opens as a new FullScreenActivity, built from the started intent to
        // inspect its arguments.
        PhotoDetailsFragment details = (PhotoDetailsFragment) content(Robolectric.buildActivity(FullScreenActivity.class, intent).setup().get());
        // The edited post's id is first in the list the details screen receives.
        assertEquals("p1", details.getArguments().getStringArray(PhotoDetailsFragment.PARAM_POST_IDS)[0]);
    }

    @Test
    public void composeSendsTextPhotoAndNetworks() throws Exception {
        Uri photo = photo();
        Activity activity = open(SendMessageFragment.newInstance(photo));
        // Five characters typed, so the counter shows the maximum length minus 5.
        text(activity).append("Hello");
        assertEquals(String.valueOf(activity.getResources().getInteger(R.integer.max_message_length) - 5),
                text(activity, R.id.chars_left_text_view));
        ((CheckBox) activity.findViewById(R.id.twitter_checkbox)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.linked_in_checkbox)).setChecked(true);
        send(activity);
        // The stub server stores the new post as p2, the id after the existing p1.
        JsonObject post = post("p2");
        assertEquals("Hello", post.get("text").getAsString());
        // Networks are sent in a fixed order, twitter then linkedin, whatever order the boxes were
        // ticked in.
        assertEquals("[\"twitter\",\"linkedin\"]", post.get("networks").toString());
        // The photo must equal the standard Base64 of the file bytes with no line breaks, matching
        // the NO_WRAP encoding.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(new File(photo.getPath()).toPath())),
                post.get("photo").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void composeDeletesAndPicksThePhoto() throws Exception {
        Activity activity = open(SendMessageFragment.newInstance(photo()));
        // Deleting the only content leaves the message empty, so sending is refused with a toast.
        click(activity, R.id.delete_image);
        send(activity);
        assertEquals("Message is empty", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.new_photo_image_view);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Tapping the empty image area asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo()));
        // Compose shows the picked photo at its own 60-pixel width, unlike the scaled edit view.
        awaitPhoto(activity, 60);
        send(activity);
        // A photo alone, with empty text, is enough to send.
        assertTrue(post("p2").get("hasPhoto").getAsBoolean());
    }
}
