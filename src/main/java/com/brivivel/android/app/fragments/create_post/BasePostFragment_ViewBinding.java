/*
 * Binds the shared post-editor views to a BasePostFragment: the photo preview, whose clicks go to
 * onImageClick, the message field, the character counter, the delete button and the social network
 * checkboxes. It also reads the message length limit from resources. unbind clears the view fields
 * and the click listener, and it throws if called twice.
 */
package com.brivivel.android.app.fragments.create_post;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelEditText;

public class BasePostFragment_ViewBinding implements Unbinder {
  private BasePostFragment target;

  /**
   * Held only so unbind can detach the photo click listener.
   */
  private View newPhotoImageView;

  public BasePostFragment_ViewBinding(final BasePostFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_photo_image_view, "field 'mPhotoImageView' and method 'onImageClick'");
    target.mPhotoImageView = Utils.castView(view, R.id.new_photo_image_view, "field 'mPhotoImageView'", ImageView.class);
    newPhotoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mEditText'", BrivivelEditText.class);
    target.mCharLeftTextView = Utils.findRequiredViewAsType(source, R.id.chars_left_text_view, "field 'mCharLeftTextView'", TextView.class);
    target.deleteImage = Utils.findRequiredView(source, R.id.delete_image, "field 'deleteImage'");
    // The LinkedIn checkbox is bound to its own field and also as element 2 of mSocialCheckboxes,
    // so both refer to the same view.
    target.linkedinCheckbox = Utils.findRequiredViewAsType(source, R.id.linked_in_checkbox, "field 'linkedinCheckbox'", CheckBox.class);
    // The array order is fixed as twitter, facebook, linkedin, chatter, at indices 0 to 3.
    target.mSocialCheckboxes = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.twitter_checkbox, "field 'mSocialCheckboxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.facebook_checkbox, "field 'mSocialCheckboxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.linked_in_checkbox, "field 'mSocialCheckboxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.chatter_checkbox, "field 'mSocialCheckboxes'", CheckBox.class));
    // The limit comes from an integer resource, not a view, so unbind has nothing to clear for it.
    target.MAX_SYMBOLS_COUNT = source.getResources().getInteger(R.integer.max_message_length);
  }

  @Override
  public void unbind() {
    BasePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoImageView = null;
    target.mEditText = null;
    target.mCharLeftTextView = null;
    target.deleteImage = null;
    target.linkedinCheckbox = null;
    target.mSocialCheckboxes = null;

    newPhotoImageView.setOnClickListener(null);
    newPhotoImageView = null;
  }
}
