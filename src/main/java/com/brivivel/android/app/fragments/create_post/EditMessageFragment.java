/*
 * Edits an existing timeline post. newInstance packs the photo URI, post id, revision, text and
 * attachments into arguments. onCreate turns the Mention attachments and the text into an editable
 * CharSequence. onViewCreated puts that text in the field on first creation, hides the sharing and
 * delete controls, shows or hides the photo, and opens the keyboard. The send menu item calls
 * editMessage, which checks the input, hands the edit to LocalTimelineManager once and closes the
 * fragment.
 */
package com.brivivel.android.app.fragments.create_post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.model.timeline.attachment.Mention;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class EditMessageFragment extends BasePostFragment {

    private static final String PARAM_POST_ID = "SendMessageFragment.PARAM_POST_ID";
    private static final String PARAM_INITIAL_TEXT = "SendMessageFragment.PARAM_INITIAL_TEXT";
    private static final String PARAM_POST_REV = "SendMessageFragment.PARAM_POST_REV";
    private static final String PARAM_ATTACHMENTS = "SendMessageFragment.PARAM_ATTACHMENTS";

    private CharSequence mInitialText;
    private String mPostId;
    private String mPostRev;

    @Inject
    SocialProvider socialProvider;

    @Inject
    LocalTimelineManager timelineManager;

    /**
     * Attachments are copied into an ArrayList because putParcelableArrayList requires one. Null
     * becomes an empty list, so onCreate can stream it without a null check.
     */
    public static EditMessageFragment newInstance(Uri photoUri, String postId, String postRev, String message, List<Attachment> attachments){
        Bundle args = new Bundle();
        args.putParcelable(SendMessageFragment.PARAM_PHOTO_URI, photoUri);
        args.putString(PARAM_POST_ID, postId);
        args.putString(PARAM_POST_REV, postRev);
        args.putString(PARAM_INITIAL_TEXT, message);
        args.putParcelableArrayList(PARAM_ATTACHMENTS, attachments != null ? new ArrayList<>(attachments) : new ArrayList<>());

        EditMessageFragment fragment = new EditMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.timeline_edit_post);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mPostId = getArguments().getString(PARAM_POST_ID);
        mPostRev = getArguments().getString(PARAM_POST_REV);
        String initialText = getArguments().getString(PARAM_INITIAL_TEXT);
        ArrayList<Attachment> attachments = getArguments().getParcelableArrayList(PARAM_ATTACHMENTS);
        // Keeps only the Mention attachments. toList always emits exactly one list, so single()
        // returns an empty list when there are no mentions instead of failing.
        List<Mention> incomingMentions = Observable
                .from(attachments)
                .ofType(Mention.class)
                .toList()
                .toBlocking()
                .single();

        // Appends one space unless the text already ends in a space or a newline. For example, "Hi
        // @Ann" becomes "Hi @Ann ", while "Hi\n" is left unchanged.
        initialText += initialText.endsWith(" ") || initialText.endsWith("\n") ? "" : " ";
        // Rebuilds the mentions inside an editable CharSequence, which onViewCreated later places
        // in the edit field.
        mInitialText = new MentionsHelper(getActivity())
                .buildEditableText(initialText, incomingMentions);

        getBaseActivity().setupTitle(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done only on first creation, because after a restore the EditText brings back its own
        // saved text, which may hold the user's changes.
        if (savedInstanceState == null)
            mEditText.setText(mInitialText);

        // Hides the sharing checkboxes and makes the delete button invisible, so this screen shows
        // neither.
        ButterKnife.apply(mSocialCheckboxes, Utils.visibilityAction(View.GONE));
        deleteImage.setVisibility(View.INVISIBLE);

        // Without a photo the preview is hidden through observeView; with one, Picasso loads it.
        if (photoUri == null) {
            addSubscription(
                    observeView(mPhotoImageView, () -> mPhotoImageView.setVisibility(View.GONE)).subscribe()
            );
        } else {
            loadPhoto();
        }
        addSubscription(
                observeView(mEditText, () -> {
                    // Puts the cursor after the last character, focuses the field and forces the
                    // soft keyboard open.
                    mEditText.setSelection(mEditText.getText().length());
                    mEditText.requestFocus();
                    ((InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                }).subscribe()
        );
    }

    @Override
    protected void reloadPhoto() {
        loadPhoto();
    }

    protected void loadPhoto() {
        // The fragment itself is the Picasso target. onPrepareLoad shows the placeholder, and
        // onBitmapLoaded shows the photo center-cropped to a square whose sides are the
        // margin_large dimension.
        Picasso.with(getActivity()).load(photoUri).placeholder(R.drawable.ic_add_photo).centerCrop().resizeDimen(R.dimen.margin_large, R.dimen.margin_large).into(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.send_send_send:
                editMessage();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rejects a post that has neither a photo nor any non-whitespace text. Otherwise it sends the
     * edit once and closes the fragment.
     */
    public void editMessage() {

        String text = mEditText.getText().toString();
        if (photoUri == null && TextUtils.isEmpty(text.trim())) {
            Toast.makeText(getActivity(), getString(R.string.message_is_empty), Toast.LENGTH_SHORT).show();
        } else if (canSend) {
            // Cleared before sending, so a repeated tap on the send item cannot issue a second
            // edit. Nothing here sets it back to true.
            canSend = false;

            // Mentions are taken from the text as it is now, not from the incoming attachments.
            ArrayList<Mention> mentionsList = new ArrayList<>(MentionsHelper.findMentions(mEditText.getText()));

            Toast.makeText(getActivity(), getString(R.string.sending), Toast.LENGTH_SHORT).show();
            // The post id and revision select what is edited, and the last argument tells the
            // manager whether the post has a photo.
            timelineManager.edit(mPostId, mPostRev, text, mentionsList, photoUri != null);

            closeFragment();
        }
    }

    @Override
    public void onImageClick() {
        // Opens the post's photo full screen: the one-element id array with index 0 selects this
        // post.
        PhotoDetailsFragment photosFragment = PhotoDetailsFragment.newInstance(new String[]{mPostId}, 0);
        startActivity(FullScreenActivity.intent(getBaseActivity(),photosFragment
        ));
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        mPhotoImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        mPhotoImageView.setImageDrawable(placeHolderDrawable);
    }
}
