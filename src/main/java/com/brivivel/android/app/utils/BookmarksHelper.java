/*
 * Persists a per-item bookmark flag in SharedPreferences and binds it to a toggle button. The
 * returned Subscription detaches the click listener.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.widget.ToggleImageButton;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

@Singleton
public class BookmarksHelper {

    private final SharedPreferences preferences;

    @Inject
    public BookmarksHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Subscription bindBookmarkAndNotesButton(Identifiable item, ToggleImageButton button, Activity activity) {
        // The key is per item id, so "s1" maps to "bookmark_s1", and reopening the same item shows
        // the stored state.
        String key = "bookmark_" + item.getId();
        button.setChecked(preferences.getBoolean(key, false));
        // ToggleImageButton flips its state before calling click listeners, so isChecked() here is
        // already the new value.
        button.setOnClickListener(v -> preferences.edit().putBoolean(key, button.isChecked()).apply());
        // Unsubscribing removes only the listener; the button keeps its last checked state.
        return Subscriptions.create(() -> button.setOnClickListener(null));
    }
}
