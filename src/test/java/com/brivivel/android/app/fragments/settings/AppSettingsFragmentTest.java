/*
 * Tests the settings screen against the stub server's profile, which the tests change before
 * opening the screen. They cover how the email and password rows depend on the social email and
 * the precreated flag, the inverted messaging switch, logout clearing the stored profile, the
 * policy links and each row's navigation.
 */
package com.brivivel.android.app.fragments.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ScreenTest;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;

import org.junit.Test;

public class AppSettingsFragmentTest extends ScreenTest {

    private static Activity open() {
        return open(AppSettingsFragment.newInstance());
    }

    private void signInWithEmail() {
        // Must run before open(), since the screen reads the profile when it opens.
        server.profile().getAsJsonObject("social").addProperty("brivivel", "ann@example.com");
    }

    @Test
    public void showsTheProfile() {
        Activity activity = open();
        assertEquals("Settings", activity.getTitle());
        assertFalse(checked(activity, R.id.private_messages_switch));
        // With no email in the profile the row offers "Add email", and the password row is hidden.
        assertEquals("Add email", text(activity, R.id.profile_email_edit_settings));
        assertEquals(View.GONE, visibility(activity, R.id.profile_password_edit_settings));
        click(activity, R.id.profile_email_edit_settings);
        assertEquals(AddEmailFragment.class, content(activity).getClass());
    }

    @Test
    public void precreatedProfileHasNoEmailRow() {
        signInWithEmail();
        server.profile().addProperty("precreated", true);
        // The stored setting is "false", so the switch shows checked: the switch is the inverse of
        // DISABLE_MESSAGING.
        server.profile().getAsJsonObject("settings").addProperty(AppSettingsFragment.DISABLE_MESSAGING, "false");
        Activity activity = open();
        assertTrue(checked(activity, R.id.private_messages_switch));
        // Showing the stored value on the switch must not post the setting back to the server.
        assertFalse(server.requests.contains("POST /profile/settings/disable_messaging"));
        assertEquals(View.GONE, visibility(activity, R.id.profile_email_edit_settings));
        // A precreated profile hides the email row and shows the password row.
        assertEquals(View.VISIBLE, visibility(activity, R.id.profile_password_edit_settings));
    }

    @Test
    public void flippingTheSwitchStoresTheInverse() {
        Activity activity = open();
        click(activity, R.id.private_messages_switch);
        // Turning the switch on stores "false" for DISABLE_MESSAGING.
        assertEquals("false", server.profile().getAsJsonObject("settings").get(AppSettingsFragment.DISABLE_MESSAGING).getAsString());
        // Two profile loads: one when the screen opens and one refresh after the change.
        assertEquals(2, server.requests.stream().filter("GET /profile"::equals).count());
        assertTrue(checked(activity, R.id.private_messages_switch));
    }

    @Test
    public void logoutClearsTheProfileAndCloses() {
        Activity activity = open();
        click(activity, R.id.logout);
        // The stub server records the logout request.
        assertTrue(server.loggedOut);
        // Logout removes the cached profile JSON from the "brivivel" preferences.
        assertNull(activity.getSharedPreferences("brivivel", 0).getString("profile", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policiesOpenTheBrowser() {
        Activity activity = open();
        click(activity, R.id.privacy_policy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), intent.getDataString());
        click(activity, R.id.terms_of_services);
        // Each policy row opens its URL from string resources with ACTION_VIEW.
        assertEquals(activity.getString(R.string.terms_of_service_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        signInWithEmail();
        Activity activity = open();
        // With an email in the profile the row reads "Change email".
        assertEquals("Change email", text(activity, R.id.profile_email_edit_settings));
        // rows and screens are parallel arrays: the row at index i must open the screen class at
        // index i.
        int[] rows = {R.id.profile_edit_settings, R.id.device_manage, R.id.profile_email_edit_settings,
            R.id.profile_password_edit_settings, R.id.notifications_settings};
        Class<?>[] screens = {ProfileSettingsFragment.class, DevicesManageFragment.class, ChangeEmailFragment.class,
            ChangePasswordFragment.class, NotificationSettingsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(screens[i], content(activity).getClass());
            // Pops back to settings before the next click, so each row is clicked from the
            // settings screen.
            activity.getFragmentManager().popBackStackImmediate();
            idle();
        }
    }
}
