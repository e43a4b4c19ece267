/*
 * Profile settings fragment. newInstanceEditProfile returns a new instance with no arguments set.
 */
package com.brivivel.android.app.fragments.settings;

import android.app.Fragment;

public class ProfileSettingsFragment extends Fragment {

    public static ProfileSettingsFragment newInstanceEditProfile() {
        return new ProfileSettingsFragment();
    }
}
