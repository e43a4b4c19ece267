/*
 * Hosts one fragment in its own activity. intent() packs the fragment's class name and argument
 * bundle into extras. onCreate recreates the fragment by reflection, adds it to the content view
 * and, for a BaseFragment, takes the activity title from it.
 */
package com.brivivel.android.app.activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseFragment;

public class FullScreenActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "FullScreenActivity.EXTRA_FRAGMENT";
    private static final String EXTRA_ARGUMENTS = "FullScreenActivity.EXTRA_ARGUMENTS";

    public static Intent intent(Context context, Fragment fragment) {
        return new Intent(context, FullScreenActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getClass().getName())
                .putExtra(EXTRA_ARGUMENTS, fragment.getArguments());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the fragment itself, so
        // adding it again here would put a duplicate on screen.
        if (savedInstanceState == null) {
            // Fragment.instantiate needs a public no-arg constructor on the named class. The
            // arguments are null when the source fragment had none.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            if (fragment instanceof BaseFragment) {
                setupTitle((BaseFragment) fragment);
            }
        }
    }
}
