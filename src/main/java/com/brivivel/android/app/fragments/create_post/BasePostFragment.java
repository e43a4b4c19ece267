/*
 * Shared logic for composing a post. It inflates the compose layout, adds the send menu, reads the
 * initial photo Uri from the arguments, keeps a remaining-character counter in step with the text,
 * and lets the user replace the photo through the system picker. As a Picasso Target, it receives
 * the subclass's reloadPhoto loads and shows the placeholder or loaded bitmap in the photo view.
 */
package com.brivivel.android.app.fragments.create_post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.widget.BrivivelEditText;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

public abstract class BasePostFragment extends BaseFragment implements Target {

    private static final int PICK_IMAGE = 1;

    ImageView mPhotoImageView;
    BrivivelEditText mEditText;
    TextView mCharLeftTextView;
    View deleteImage;
    CheckBox linkedinCheckbox;
    CheckBox[] mSocialCheckboxes;
    /**
     * Character limit behind the counter. The counter shows the limit minus the current length, so
     * it goes negative once the text is longer than the limit.
     */
    int MAX_SYMBOLS_COUNT;

    /**
     * Photo to attach; null means none. The picker result replaces it, and subclasses read it when
     * loading the preview or sending.
     */
    protected Uri photoUri;
    /**
     * Lets subclasses refuse a second send once one has started.
     */
    protected boolean canSend = true;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_send_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the system never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        // Uses SendMessageFragment's key, so every subclass must be created with arguments stored
        // under that key. Fragments created with no arguments at all throw here.
        photoUri = getArguments().getParcelable(SendMessageFragment.PARAM_PHOTO_URI);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with a limit of 140 and 25 characters typed, the counter shows 115.
                mCharLeftTextView.setText(String.valueOf(MAX_SYMBOLS_COUNT - s.length()));
            }
        });
        // Shows the full limit before any typing, on the basis that the field starts empty.
        mCharLeftTextView.setText(String.valueOf(MAX_SYMBOLS_COUNT));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send, menu);
    }

    /**
     * The returned Observable does nothing until subscribed. On subscription it posts the action
     * to the view's message queue, runs it, and completes without emitting. If unsubscribed before
     * the post runs, the action is skipped and no completion arrives.
     */
    protected Observable<Void> observeView(View view, Action0 action) {
        return Observable.create(subscriber -> view.post(() -> {
            if (!subscriber.isUnsubscribed()) {
                action.call();
                subscriber.onCompleted();
            }
        }));
    }

    protected void addSubscription(Subscription subscription) {
        unsubscribeOnDestroy(subscription);
    }

    protected abstract void reloadPhoto();

    public void onImageClick() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            photoUri = data.getData();
            // The subclass reloads so the new image replaces the old one through this Target.
            reloadPhoto();
        }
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
