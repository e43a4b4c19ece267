/*
 * Extends the shared post binding for SendMessageFragment. The base constructor binds the common
 * fields first. Then four social checkboxes get check-change listeners that all forward to
 * socialButtonChanged with the toggled button and its new state, and the delete-image view
 * forwards clicks to onDeleteImageClick. unbind detaches these listeners, clears its own target
 * and then runs the base unbind.
 */
package com.brivivel.android.app.fragments.create_post;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SendMessageFragment_ViewBinding extends BasePostFragment_ViewBinding {
  /**
   * Separate from the base class's private target. Both must be cleared, which is why unbind ends
   * with super.unbind.
   */
  private SendMessageFragment target;

  private View twitterCheckboxView;

  private View facebookCheckboxView;

  private View linkedInCheckboxView;

  private View chatterCheckboxView;

  private View deleteImageView;

  public SendMessageFragment_ViewBinding(final SendMessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.twitter_checkbox, "method 'socialButtonChanged'");
    twitterCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the CompoundButton to the type that socialButtonChanged declares, and it
        // throws, naming the method and parameter index, if the cast fails. The same handler
        // serves all four checkboxes.
        target.socialButtonChanged(Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_checkbox, "method 'socialButtonChanged'");
    facebookCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.socialButtonChanged(Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.linked_in_checkbox, "method 'socialButtonChanged'");
    linkedInCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.socialButtonChanged(Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatter_checkbox, "method 'socialButtonChanged'");
    chatterCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.socialButtonChanged(Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0), p1);
      }
    });
    // This is the same view as the base's deleteImage field; only its click is bound here.
    view = Utils.findRequiredView(source, R.id.delete_image, "method 'onDeleteImageClick'");
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) twitterCheckboxView).setOnCheckedChangeListener(null);
    twitterCheckboxView = null;
    ((CompoundButton) facebookCheckboxView).setOnCheckedChangeListener(null);
    facebookCheckboxView = null;
    ((CompoundButton) linkedInCheckboxView).setOnCheckedChangeListener(null);
    linkedInCheckboxView = null;
    ((CompoundButton) chatterCheckboxView).setOnCheckedChangeListener(null);
    chatterCheckboxView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;

    // Runs last, after this class's listeners are gone, so the base can clear the shared views and
    // its own target.
    super.unbind();
  }
}
