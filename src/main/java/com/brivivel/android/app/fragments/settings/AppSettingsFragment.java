/*
 * Settings screen that reflects the current profile in a private-messages switch and in email and
 * password entries, sends switch changes to the server, and routes taps to other screens, external
 * pages or logout. The profile stream from credentialsStorage drives the UI. The switch handler
 * saves the setting and then reloads the profile, which feeds that same stream. The screen opens
 * in modal mode.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.widget.SwitchCompatFix;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class AppSettingsFragment extends BaseLogoutFragment {

    /**
     * Both the key read from profile.settings and the setting name sent to the server; a stored
     * "true" means messaging is off, so the switch shows the inverse.
     */
    public static final String DISABLE_MESSAGING = "disable_messaging";

    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";

    @BindView(R.id.private_messages_switch)
    SwitchCompatFix privateMessagesSwitch;

    @BindView(R.id.profile_password_edit_settings)
    TextView changePassword;

    @BindView(R.id.profile_email_edit_settings)
    TextView changeEmail;

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_app_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unsubscribeOnDestroy(
            credentialsStorage
                .getUpdates()
                .filter(profile -> profile != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Profile profile) -> {
                    // parseBoolean treats a missing or non-"true" value as false, so an absent key
                    // leaves the switch on.
                    privateMessagesSwitch.setChecked(
                        !Boolean.parseBoolean(profile.settings.get(DISABLE_MESSAGING)), false);
                    // without an email login there is no password to change
                    if (TextUtils.isEmpty(profile.social.get("brivivel"))) {
                        // Without a "brivivel" login the entry offers to add an email, and the
                        // password entry is hidden.
                        changeEmail.setText(R.string.add_email);
                        changeEmail.setVisibility(View.VISIBLE);
                        changePassword.setVisibility(View.GONE);
                    } else {
                        changeEmail.setText(R.string.change_email);
                        // Precreated profiles that do have an email login still get no
                        // change-email entry.
                        changeEmail.setVisibility(profile.isPrecreated() ? View.GONE : View.VISIBLE);
                        changePassword.setVisibility(View.VISIBLE);
                    }
                })
        );

        // Sends the inverse of the switch, then reloads the profile so getUpdates emits the stored
        // state; on failure the switch goes back. Each toggle adds a subscription that is released
        // only on destroy.
        privateMessagesSwitch.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) ->
            unsubscribeOnDestroy(
                api.profileSettings(DISABLE_MESSAGING, !isChecked)
                    .flatMap(result -> credentialsStorage.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> { }, e -> {
                        Timber.e(e, "disable messages error");
                        // Returns the switch to the state it had before the tap.
                        privateMessagesSwitch.setChecked(!isChecked, false);
                    })
            ));
    }

    @OnClick
    protected void onLogoutClick() {
        // Hands the server logout request to the base class's logout flow.
        performLogout(api.logout(), true);
    }

    @OnClick
    protected void openPrivacyPolicy() {
        BrowserUtils.showPrivacyPolicy(getActivity());
    }

    @OnClick
    protected void openTermsOfServices() {
        BrowserUtils.showTermsOfService(getActivity());
    }

    @OnClick
    protected void onEditProfile() {
        ProfileSettingsFragment fragment = ProfileSettingsFragment.newInstanceEditProfile();
        getBaseActivity().switchContent(fragment);
    }

    @OnClick
    protected void manageDevices() {
        getBaseActivity().switchContent(new DevicesManageFragment());
    }

    @OnClick
    protected void changeEmail(TextView button) {
        // The label set by the profile subscription decides which screen opens, so that
        // subscription must have run before a tap sends the user to the change-email screen.
        if (button.getText().equals(getString(R.string.add_email))) {
            getBaseActivity().switchContent(new AddEmailFragment());
        } else {
            getBaseActivity().switchContent(new ChangeEmailFragment());
        }
    }

    @OnClick
    protected void changePassword() {
        getBaseActivity().switchContent(new ChangePasswordFragment());
    }

    @OnClick
    protected void onEditNotifications() {
        getBaseActivity().switchContent(new NotificationSettingsFragment());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.settings);
    }

    @Override
    public boolean startInModalMode() {
        // The screen is always opened in modal mode.
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
