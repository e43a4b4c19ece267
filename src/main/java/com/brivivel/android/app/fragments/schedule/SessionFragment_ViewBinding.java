/*
 * Connects SessionFragment's own views after the base class binding has bound the shared ones, and
 * routes clicks on the polls bar to onPollsClick through a debouncing listener. unbind clears
 * these fields and that listener, then hands over to the base unbind.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment_ViewBinding;
import com.brivivel.android.app.widget.InformLayout;

import org.apmem.tools.layouts.FlowLayout;

public class SessionFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private SessionFragment target;

  /**
   * Kept so that unbind can remove the click listener from the polls bar.
   */
  private View pollsLayoutView;

  public SessionFragment_ViewBinding(final SessionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTracksFlowLayout = Utils.findRequiredViewAsType(source, R.id.tracks_flow_layout, "field 'mTracksFlowLayout'", FlowLayout.class);
    target.mPlaceTextView = Utils.findRequiredViewAsType(source, R.id.place_text_view, "field 'mPlaceTextView'", TextView.class);
    // A single lookup serves both as the mPollsLayout field and as the click target, so a missing
    // polls_layout view fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.polls_layout, "field 'mPollsLayout' and method 'onPollsClick'");
    target.mPollsLayout = Utils.castView(view, R.id.polls_layout, "field 'mPollsLayout'", InformLayout.class);
    pollsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPollsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SessionFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksFlowLayout = null;
    target.mPlaceTextView = null;
    target.mPollsLayout = null;

    pollsLayoutView.setOnClickListener(null);
    pollsLayoutView = null;

    // The subclass fields are cleared first, then the base class clears the views it bound.
    super.unbind();
  }
}
