/*
 * Routes navigation. A content type or fragment either goes onto this activity's back stack or, if
 * the fragment asks for modal mode, opens in a separate full-screen activity.
 */
package com.brivivel.android.app.activities;

import android.app.Activity;
import android.app.Fragment;

import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.ui.navigation.ContentTypes;

import java.io.Serializable;

public abstract class BaseActivity extends Activity {

    public void setupTitle(BaseFragment fragment) {
        setTitle(fragment.getTitle(this));
    }

    public void switchContent(ContentTypes type, Serializable params) {
        switchContent(type.createFragment(params));
    }

    public void switchContent(Fragment fragment) {
        // A modal fragment leaves this activity untouched. FullScreenActivity rebuilds it from its
        // class name and arguments, so any state on the instance outside its arguments is not
        // carried over.
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).startInModalMode()) {
            startActivity(FullScreenActivity.intent(this, fragment));
        } else {
            // The fragment replaces android.R.id.content and is added to the back stack, so Back
            // brings the previous fragment back.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
