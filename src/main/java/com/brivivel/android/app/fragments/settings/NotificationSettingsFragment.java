/*
 * Framework fragment with no members; all behaviour comes from android.app.Fragment.
 */
package com.brivivel.android.app.fragments.settings;

import android.app.Fragment;

public class NotificationSettingsFragment extends Fragment {
}
