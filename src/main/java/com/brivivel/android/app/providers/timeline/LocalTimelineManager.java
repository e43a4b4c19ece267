/*
 * Sends post edits and new posts to the Api without waiting for a result. Both paths build an
 * Api.Post and hand its request to send, which subscribes on the io scheduler and only logs
 * failures. No result or error reaches the caller.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.brivivel.android.app.api.Api;
import com.brivivel.android.app.model.timeline.attachment.Mention;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

@Singleton
public class LocalTimelineManager {

    private final Api api;
    private final Context context;

    @Inject
    public LocalTimelineManager(Api api, Context context) {
        this.api = api;
        this.context = context;
    }

    public void edit(String postId, String rev, String text, List<Mention> mentions, boolean hasPhoto) {
        // An edit sends the revision and the hasPhoto flag but no photo data or networks, so the
        // photo itself is never re-uploaded here.
        send(api.editPost(postId, new Api.Post(text, mentions, rev, hasPhoto, null, null)));
    }

    public void post(String text, List<Mention> mentions, Uri photoUri, Collection<String> networks) {
        // fromCallable defers reading the photo until subscription, so with subscribeOn(io) the
        // file is read off the calling thread. The networks collection is copied at that moment.
        send(Observable.fromCallable(() -> new Api.Post(text, mentions, null, photoUri != null, readPhoto(photoUri),
                new ArrayList<>(networks))).flatMap(api::post));
    }

    private void send(Observable<Void> request) {
        // Without observeOn, callbacks also run on io threads; tests swap io for an immediate
        // scheduler so this completes inline.
        request.subscribeOn(Schedulers.io()).subscribe(result -> { }, e -> Timber.e(e, "post error"));
    }

    /**
     * A null Uri gives a null photo. Otherwise all bytes are read and Base64-encoded with NO_WRAP,
     * so the string has no line breaks. The stream is closed by try-with-resources, and read
     * errors surface as the callable's error.
     */
    private String readPhoto(Uri photoUri) throws Exception {
        if (photoUri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(photoUri)) {
            return Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP);
        }
    }
}
