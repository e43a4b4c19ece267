/*
 * Framework fragment that adds no members or behaviour of its own.
 */
package com.brivivel.android.app.fragments.settings;

import android.app.Fragment;

public class DevicesManageFragment extends Fragment {
}
