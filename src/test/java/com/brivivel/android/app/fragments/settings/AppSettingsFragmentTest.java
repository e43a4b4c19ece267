package com.brivivel.android.app.fragments.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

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

    @Test
    public void showsTheProfile() {
        Activity activity = open();
        assertEquals("Settings", activity.getTitle());
        assertFalse(((Switch) activity.findViewById(R.id.private_messages_switch)).isChecked());
        assertEquals("Add email", ((TextView) activity.findViewById(R.id.profile_email_edit_settings)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.profile_password_edit_settings).getVisibility());
        click(activity, R.id.profile_email_edit_settings);
        assertEquals(AddEmailFragment.class, content(activity).getClass());
    }

    @Test
    public void precreatedProfileHasNoEmailRow() {
        server.profile().getAsJsonObject("social").addProperty("brivivel", "ann@example.com");
        server.profile().addProperty("precreated", true);
        server.profile().getAsJsonObject("settings").addProperty(AppSettingsFragment.DISABLE_MESSAGING, "false");
        Activity activity = open();
        assertTrue(((Switch) activity.findViewById(R.id.private_messages_switch)).isChecked());
        assertFalse(server.requests.contains("POST /profile/settings"));
        assertEquals(View.GONE, activity.findViewById(R.id.profile_email_edit_settings).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.profile_password_edit_settings).getVisibility());
    }

    @Test
    public void flippingTheSwitchStoresTheInverse() {
        Activity activity = open();
        Switch messages = activity.findViewById(R.id.private_messages_switch);
        messages.setChecked(true);
        idle();
        assertEquals("false", server.profile().getAsJsonObject("settings").get(AppSettingsFragment.DISABLE_MESSAGING).getAsString());
        assertEquals(2, server.requests.stream().filter("GET /profile"::equals).count());
        assertTrue(messages.isChecked());
    }

    @Test
    public void logoutClearsTheProfileAndCloses() {
        Activity activity = open();
        click(activity, R.id.logout);
        assertTrue(server.loggedOut);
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
        assertEquals(activity.getString(R.string.terms_of_service_url), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        server.profile().getAsJsonObject("social").addProperty("brivivel", "ann@example.com");
        Activity activity = open();
        assertEquals("Change email", ((TextView) activity.findViewById(R.id.profile_email_edit_settings)).getText().toString());
        int[] rows = {R.id.profile_edit_settings, R.id.device_manage, R.id.profile_email_edit_settings,
            R.id.profile_password_edit_settings, R.id.notifications_settings};
        Class<?>[] screens = {ProfileSettingsFragment.class, DevicesManageFragment.class, ChangeEmailFragment.class,
            ChangePasswordFragment.class, NotificationSettingsFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(screens[i], content(activity).getClass());
            activity.getFragmentManager().popBackStackImmediate();
            idle();
        }
    }
}
