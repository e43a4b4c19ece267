package com.brivivel.android.app.api;

import com.brivivel.android.app.model.profile.Profile;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface Api {

    @GET("profile")
    Observable<Profile> profile();

    @POST("profile/settings")
    Observable<Void> profileSettings(@Query("key") String key, @Query("value") boolean value);

    @POST("logout")
    Observable<Void> logout();
}
