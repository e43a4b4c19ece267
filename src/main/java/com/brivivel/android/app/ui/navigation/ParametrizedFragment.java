/*
 * Typed access to the params that ContentTypes.createFragment stores in a fragment's arguments.
 */
package com.brivivel.android.app.ui.navigation;

import android.app.Fragment;

public interface ParametrizedFragment<P> {

    String PARAMS = "ParametrizedFragment.PARAMS";

    /**
     * The cast is unchecked: a mismatched params type fails only where the caller uses P, and a
     * fragment with no arguments fails on getArguments().
     */
    @SuppressWarnings("unchecked")
    default P getParams(Fragment fragment) {
        return (P) fragment.getArguments().getSerializable(PARAMS);
    }
}
