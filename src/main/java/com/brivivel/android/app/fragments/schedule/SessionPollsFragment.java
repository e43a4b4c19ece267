/*
 * Polls screen for one session. newInstance stores the session id in the argument bundle under
 * PARAM_SESSION_ID, so the id survives fragment recreation.
 */
package com.brivivel.android.app.fragments.schedule;

import android.app.Fragment;
import android.os.Bundle;

public class SessionPollsFragment extends Fragment {

    public static final String PARAM_SESSION_ID = "SessionPollsFragment.PARAM_SESSION_ID";

    public static SessionPollsFragment newInstance(String sessionId) {
        Bundle args = new Bundle();
        args.putString(PARAM_SESSION_ID, sessionId);
        SessionPollsFragment fragment = new SessionPollsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
