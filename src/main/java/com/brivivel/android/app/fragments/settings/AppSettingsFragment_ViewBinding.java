/*
 * Binds AppSettingsFragment's three view fields and attaches a debouncing click listener to each
 * of eight views, each listener calling one handler on the fragment. Every clicked view is kept in
 * a field so unbind can detach its listener. unbind clears the fragment's fields and all listeners
 * and can run only once.
 */
package com.brivivel.android.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class AppSettingsFragment_ViewBinding implements Unbinder {
  private AppSettingsFragment target;

  private View profilePasswordEditSettingsView;

  private View profileEmailEditSettingsView;

  private View logoutView;

  private View privacyPolicyView;

  private View termsOfServicesView;

  private View profileEditSettingsView;

  private View deviceManageView;

  private View notificationsSettingsView;

  public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a field only, with no click handler here; the fragment attaches its own
    // checked-change listener.
    target.privateMessagesSwitch = Utils.findRequiredViewAsType(source, R.id.private_messages_switch, "field 'privateMessagesSwitch'", SwitchCompatFix.class);
    // The same view serves as the changePassword field and as its click target, so a missing view
    // fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.profile_password_edit_settings, "field 'changePassword' and method 'changePassword'");
    target.changePassword = Utils.castView(view, R.id.profile_password_edit_settings, "field 'changePassword'", TextView.class);
    profilePasswordEditSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_email_edit_settings, "field 'changeEmail' and method 'changeEmail'");
    target.changeEmail = Utils.castView(view, R.id.profile_email_edit_settings, "field 'changeEmail'", TextView.class);
    profileEmailEditSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the TextView that changeEmail expects, so the
        // handler can read its current label.
        target.changeEmail(Utils.castParam(p0, "doClick", 0, "changeEmail", 0));
      }
    });
    // Views used only for clicks are not stored in the fragment, just in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'openPrivacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_of_services, "method 'openTermsOfServices'");
    termsOfServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTermsOfServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_edit_settings, "method 'onEditProfile'");
    profileEditSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manage, "method 'manageDevices'");
    deviceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.notifications_settings, "method 'onEditNotifications'");
    notificationsSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNotifications();
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after unbind.
    target.privateMessagesSwitch = null;
    target.changePassword = null;
    target.changeEmail = null;

    // Each stored view has its listener removed so it no longer calls into the fragment.
    profilePasswordEditSettingsView.setOnClickListener(null);
    profilePasswordEditSettingsView = null;
    profileEmailEditSettingsView.setOnClickListener(null);
    profileEmailEditSettingsView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsOfServicesView.setOnClickListener(null);
    termsOfServicesView = null;
    profileEditSettingsView.setOnClickListener(null);
    profileEditSettingsView = null;
    deviceManageView.setOnClickListener(null);
    deviceManageView = null;
    notificationsSettingsView.setOnClickListener(null);
    notificationsSettingsView = null;
  }
}
