/*
 * Robolectric base for screen tests. Before each test the RxJava io scheduler is replaced with an
 * immediate one and a StubServer starts, so background requests finish inline against stub state.
 * After each test both are undone. The helpers open a fragment in a FullScreenActivity, run queued
 * main-thread work, click views and read their text, visibility, checked state and current content
 * fragment.
 */
package com.brivivel.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.TextView;

import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Anything subscribed on Schedulers.io() runs on the calling thread, so a request has
        // reached the server by the time a click returns.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        server = new StubServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        // Resets the hooks so later tests get real schedulers again.
        RxJavaHooks.reset();
    }

    protected static Activity open(Fragment fragment) {
        // setup() drives the activity through create, start and resume; idle then runs the work
        // those steps posted.
        Activity activity = Robolectric.buildActivity(FullScreenActivity.class,
                FullScreenActivity.intent(RuntimeEnvironment.getApplication(), fragment)).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Commits any fragment transaction started by the click, then runs posted work, so
        // content() sees the new screen.
        activity.getFragmentManager().executePendingTransactions();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    protected static boolean checked(Activity activity, int id) {
        return ((Checkable) activity.findViewById(id)).isChecked();
    }

    protected static Fragment content(Activity activity) {
        // The fragment currently in the activity's content container, the one replaced on
        // navigation.
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }
}
