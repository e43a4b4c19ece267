/*
 * Composer for a new post. It loads the chosen photo through the base Target and tracks which
 * social networks are ticked. On send it checks that there is text or a photo, passes the post,
 * its mentions and the networks to the local timeline manager, and closes immediately without
 * waiting for the upload.
 */
package com.brivivel.android.app.fragments.create_post;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.MentionsHelper;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

public class SendMessageFragment extends BasePostFragment {

    public static final String PARAM_PHOTO_URI = "SendMessageFragment.PARAM_PHOTO_URI";

    /**
     * Matched to mSocialCheckboxes by position: the first checkbox is twitter, the fourth chatter.
     */
    private static final String[] NETWORKS = {"twitter", "facebook", "linkedin", "chatter"};

    /**
     * Keeps the order in which networks were ticked and ignores duplicates, so a repeated check
     * event adds a network only once.
     */
    private final Set<String> networks = new LinkedHashSet<>();

    @Inject
    LocalTimelineManager timelineManager;

    public static SendMessageFragment newInstance(Uri photoUri) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_PHOTO_URI, photoUri);
        SendMessageFragment fragment = new SendMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadPhoto();
    }

    @Override
    protected void reloadPhoto() {
        // With a null Uri Picasso shows only the placeholder, which is how deleting the photo
        // brings back the add-photo icon.
        Picasso.with(getActivity()).load(photoUri).placeholder(R.drawable.ic_add_photo).into(this);
    }

    protected void socialButtonChanged(CompoundButton button, boolean checked) {
        // indexOf finds the button through equals. A button that is not in the array gives -1,
        // which throws ArrayIndexOutOfBoundsException.
        String network = NETWORKS[Arrays.asList(mSocialCheckboxes).indexOf(button)];
        if (checked) {
            networks.add(network);
        } else {
            networks.remove(network);
        }
    }

    protected void onDeleteImageClick() {
        photoUri = null;
        reloadPhoto();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.send_send_send) {
            String text = mEditText.getText().toString();
            // Whitespace-only text counts as empty unless a photo is attached. For example, "   "
            // with no photo shows the toast and sends nothing.
            if (photoUri == null && TextUtils.isEmpty(text.trim())) {
                Toast.makeText(getActivity(), R.string.message_is_empty, Toast.LENGTH_SHORT).show();
            } else if (canSend) {
                // Cleared before posting so a double tap cannot send twice. It is never reset
                // because the screen closes right after.
                canSend = false;
                Toast.makeText(getActivity(), R.string.sending, Toast.LENGTH_SHORT).show();
                // The untrimmed text is posted. Mentions are searched in the Editable rather than
                // in the plain string.
                timelineManager.post(text, MentionsHelper.findMentions(mEditText.getText()), photoUri, networks);
                closeFragment();
            }
            // Returning true marks the send item as handled even when the empty-message toast was
            // shown instead.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
