/*
 * Retrofit description of the backend. Each method maps to an HTTP call relative to the configured
 * base URL and returns an RxJava Observable. Request bodies and responses go through the Gson
 * instance set up in AppStageModule, so dates and features are parsed by its adapters.
 */
package com.brivivel.android.app.api;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

import com.brivivel.android.app.model.timeline.attachment.Mention;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

public interface Api {

    @GET("profile")
    Observable<Profile> profile();

    /**
     * The key fills the path segment and the boolean is sent as the whole JSON body, for example
     * true.
     */
    @POST("profile/settings/{key}")
    Observable<Void> profileSettings(@Path("key") String key, @Body boolean value);

    @POST("logout")
    Observable<Void> logout();

    @GET("config")
    Observable<AppStageConfig> config();

    /**
     * The response arrives wrapped in an object whose items field holds the list.
     */
    @GET("sessions/{id}/polls")
    Observable<Items<QuickPollTimeLineItem>> pollsForSession(@Path("id") String sessionId);

    @POST("posts")
    Observable<Void> post(@Body Post post);

    @PUT("posts/{id}")
    Observable<Void> editPost(@Path("id") String postId, @Body Post post);

    /**
     * Request body for both creating and editing a post. Gson serialises its fields under their
     * field names.
     */
    class Post {
        final String text;
        final List<Mention> mentions;
        final String rev;
        final boolean hasPhoto;
        final String photo;
        final List<String> networks;

        public Post(String text, List<Mention> mentions, String rev, boolean hasPhoto, String photo, List<String> networks) {
            this.text = text;
            this.mentions = mentions;
            this.rev = rev;
            this.hasPhoto = hasPhoto;
            this.photo = photo;
            this.networks = networks;
        }
    }

    /**
     * Generic envelope for list responses; items stays null if the JSON has no such field.
     */
    class Items<T> {
        public List<T> items;
    }
}
