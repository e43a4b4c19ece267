/*
 * Maps each content kind to a fragment constructor and hands it its parameters. createFragment
 * stores the Serializable params under ParametrizedFragment.PARAMS, which getParams reads back
 * with a cast. The params class must therefore match what the target fragment expects.
 */
package com.brivivel.android.app.ui.navigation;

import android.app.Fragment;
import android.os.Bundle;

import com.brivivel.android.app.fragments.guide.SpeakerFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;

import java.io.Serializable;
import java.util.function.Supplier;

public enum ContentTypes {
    SESSION(SessionFragment::new),
    SPEAKER(SpeakerFragment::new);

    private final Supplier<Fragment> fragment;

    ContentTypes(Supplier<Fragment> fragment) {
        this.fragment = fragment;
    }

    public Fragment createFragment(Serializable params) {
        Bundle args = new Bundle();
        args.putSerializable(ParametrizedFragment.PARAMS, params);
        // Each call builds a fresh instance, so its arguments are set before it is ever attached.
        Fragment fragment = this.fragment.get();
        fragment.setArguments(args);
        return fragment;
    }
}
