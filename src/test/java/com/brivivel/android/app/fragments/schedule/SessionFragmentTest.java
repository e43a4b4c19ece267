/*
 * Opens SessionFragment through ContentTypes.SESSION with a hand-built "Side event" session. s1
 * exists in the stub config and s9 does not, so the tests show when config data replaces the
 * params and when the params are used as a fallback. They also cover the bookmark persisting
 * across openings and speaker rows opening a SpeakerFragment.
 */
package com.brivivel.android.app.fragments.schedule;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ScreenTest;
import com.brivivel.android.app.fragments.guide.SpeakerFragment;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SessionParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.threeten.bp.LocalDateTime;

public class SessionFragmentTest extends ScreenTest {

    /**
     * Params carry their own title and times, 6 March 09:00 to 09:30, so the shown values tell
     * which source won.
     */
    private static Activity open(String id) {
        Session session = new Session();
        session.id = id;
        session.title = "Side event";
        session.startTime = LocalDateTime.of(2026, 3, 6, 9, 0);
        session.endTime = LocalDateTime.of(2026, 3, 6, 9, 30);
        return open(ContentTypes.SESSION.createFragment(SessionParams.create(session)));
    }

    @Test
    public void showsTheSessionOfTheConfig() {
        Activity activity = open("s1");
        assertEquals("Opening", text(activity, R.id.details_title));
        // The date and the other fields come from the config's s1, not from the params' 6 March
        // 09:00 to 09:30.
        assertEquals("March 05, 10:00 - 11:00", text(activity, R.id.details_date));
        assertEquals("Welcome to the stage", text(activity, R.id.details_description));
        assertEquals("Hall A", text(activity, R.id.place_text_view));
        ViewGroup tracks = activity.findViewById(R.id.tracks_flow_layout);
        // Child 1 of the flow layout holds the "Keynote" track.
        assertEquals("Keynote", ((TextView) tracks.getChildAt(1)).getText().toString());
        ViewGroup speakers = activity.findViewById(R.id.speakers_layout);
        // The speakers block holds a header and one row per speaker, so two children means one
        // speaker.
        assertEquals(2, speakers.getChildCount());
        assertEquals("Speakers", ((TextView) speakers.getChildAt(0)).getText().toString());
        assertEquals("Ann Lee", ((TextView) speakers.getChildAt(1)).getText().toString());
        assertEquals("1 poll", text(activity, R.id.polls_layout));
        click(activity, R.id.polls_layout);
        // Tapping the polls row opens the session's polls screen with the session id in its
        // arguments.
        assertEquals("s1", content(activity).getArguments().getString(SessionPollsFragment.PARAM_SESSION_ID));
    }

    @Test
    public void sessionMissingFromTheConfigShowsTheParamsOne() {
        Activity activity = open("s9");
        assertEquals("Side event", text(activity, R.id.details_title));
        // With no config entry the place, speakers and polls rows are all hidden.
        assertEquals(View.GONE, visibility(activity, R.id.place_text_view));
        assertEquals(View.GONE, visibility(activity, R.id.speakers_layout));
        assertEquals(View.GONE, visibility(activity, R.id.polls_layout));
    }

    @Test
    public void bookmarkIsKeptWhenTheScreenReopens() {
        Activity activity = open("s1");
        // The bookmark state lives in shared preferences under the item id, so each reopen of s1
        // reads what the previous click stored.
        click(activity, R.id.menu_fab);
        assertTrue(checked(activity, R.id.menu_fab));
        activity = open("s1");
        assertTrue(checked(activity, R.id.menu_fab));
        click(activity, R.id.menu_fab);
        // Unchecking is stored too: a fresh open after the second click shows the bookmark off.
        assertFalse(checked(open("s1"), R.id.menu_fab));
    }

    @Test
    public void speakerRowReportsAndOpensTheSpeaker() {
        Activity activity = open("s1");
        ((ViewGroup) activity.findViewById(R.id.speakers_layout)).getChildAt(1).performClick();
        activity.getFragmentManager().executePendingTransactions();
        // The click logs an analytics event under the "Analytics" tag containing the speaker and
        // session ids.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("f2 speaker sp1 s1"));
        SpeakerFragment speaker = (SpeakerFragment) content(activity);
        // The speaker screen gets the speaker through its typed params.
        assertEquals("sp1", speaker.getParams(speaker).speaker().id);
    }
}
