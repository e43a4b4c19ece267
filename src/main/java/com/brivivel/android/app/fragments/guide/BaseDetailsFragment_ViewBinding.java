/*
 * ButterKnife binding for BaseDetailsFragment. The constructor finds each required view in the
 * inflated layout and assigns it to the fragment's field. unbind clears those fields so the
 * fragment does not hold views after its view is destroyed.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ToggleImageButton;

public class BaseDetailsFragment_ViewBinding implements Unbinder {
  private BaseDetailsFragment target;

  public BaseDetailsFragment_ViewBinding(BaseDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'mTitleTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.details_date, "field 'mDateTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.details_description, "field 'mDescriptionTextView'", TextView.class);
    target.mSpeakersLayout = Utils.findRequiredViewAsType(source, R.id.speakers_layout, "field 'mSpeakersLayout'", ViewGroup.class);
    target.mMenuFab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mMenuFab'", ToggleImageButton.class);
  }

  @Override
  public void unbind() {
    BaseDetailsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDateTextView = null;
    target.mDescriptionTextView = null;
    target.mSpeakersLayout = null;
    target.mMenuFab = null;
  }
}
