/*
 * Keeps the signed-in profile as JSON in SharedPreferences and republishes every change through a
 * BehaviorSubject. The constructor seeds the subject from the stored JSON. update fetches from the
 * Api and stores each result. clear stores null. Every write goes through store, so preferences
 * and subscribers always see the same profile.
 */
package com.brivivel.android.app.providers;

import android.content.SharedPreferences;

import com.brivivel.android.app.api.Api;
import com.brivivel.android.app.model.profile.Profile;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

@Singleton
public class CredentialsStorage {

    private static final String PROFILE = "profile";

    private final Api api;
    private final Gson gson;
    private final SharedPreferences preferences;
    private final BehaviorSubject<Profile> updates;

    @Inject
    public CredentialsStorage(Api api, Gson gson, SharedPreferences preferences) {
        this.api = api;
        this.gson = gson;
        this.preferences = preferences;
        // With no stored string, Gson returns null, so the subject starts out holding and
        // replaying null.
        updates = BehaviorSubject.create(gson.fromJson(preferences.getString(PROFILE, null), Profile.class));
    }

    /** The stored profile (null when none) and each new one; with none stored yet it is loaded. */
    public Observable<Profile> getUpdates() {
        if (updates.getValue() == null) {
            // Fire-and-forget load: the result reaches subscribers through store, and errors are
            // only logged.
            update().subscribe(profile -> { }, e -> Timber.e(e, "profile load error"));
        }
        return updates;
    }

    public Observable<Profile> update() {
        // store runs for each emission before downstream subscribers see it, so the cache is
        // written even if the caller ignores the value.
        return api.profile().doOnNext(this::store);
    }

    public void clear() {
        store(null);
    }

    private void store(Profile profile) {
        // Writing a null string removes the key, which is how clear() leaves no "profile" entry.
        // apply() writes asynchronously.
        preferences.edit().putString(PROFILE, profile == null ? null : gson.toJson(profile)).apply();
        // A null emission tells subscribers the profile is gone; getUpdates treats a null value as
        // "load needed".
        updates.onNext(profile);
    }
}
