/*
 * Framework fragment with no members; all behaviour comes from android.app.Fragment.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Fragment;

public class ChangeEmailFragment extends Fragment {
}
