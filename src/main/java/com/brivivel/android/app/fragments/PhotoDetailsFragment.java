/*
 * Photo details screen for a set of posts. newInstance stores the post ids and a starting position
 * in the argument bundle, which the system keeps when it recreates the fragment.
 */
package com.brivivel.android.app.fragments;

import android.app.Fragment;
import android.os.Bundle;

public class PhotoDetailsFragment extends Fragment {

    public static final String PARAM_POST_IDS = "PhotoDetailsFragment.PARAM_POST_IDS";
    public static final String PARAM_INDEX = "PhotoDetailsFragment.PARAM_INDEX";

    /**
     * The index is a position in postIds; for example, 2 starts at the third post.
     */
    public static PhotoDetailsFragment newInstance(String[] postIds, int index) {
        Bundle args = new Bundle();
        args.putStringArray(PARAM_POST_IDS, postIds);
        args.putInt(PARAM_INDEX, index);
        PhotoDetailsFragment fragment = new PhotoDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
