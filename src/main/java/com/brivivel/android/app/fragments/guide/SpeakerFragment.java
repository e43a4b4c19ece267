/*
 * Speaker detail fragment, typed through the navigation ParametrizedFragment interface to take
 * SpeakerParams.
 */
package com.brivivel.android.app.fragments.guide;

import android.app.Fragment;

import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;

public class SpeakerFragment extends Fragment implements ParametrizedFragment<SpeakerParams> {
}
