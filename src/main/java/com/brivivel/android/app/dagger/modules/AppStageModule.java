/*
 * Supplies the app's shared objects: the given context, a private preferences file, a Gson
 * configured for the server's date and feature formats, and a Retrofit Api built on that Gson. The
 * singleton providers run once per component, so every injection point shares the same
 * preferences, Gson and Api.
 */
package com.brivivel.android.app.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.R;
import com.brivivel.android.app.api.Api;
import com.brivivel.android.app.model.features.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import org.threeten.bp.LocalDateTime;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

@Module
public class AppStageModule {

    private final Context context;

    public AppStageModule(Context context) {
        this.context = context;
    }

    @Provides
    Context context() {
        return context;
    }

    @Provides
    @Singleton
    SharedPreferences preferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences("brivivel", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    Gson gson() {
        return new GsonBuilder()
                .registerTypeAdapter(LocalDateTime.class,
                        (JsonDeserializer<LocalDateTime>) (json, type, context) -> LocalDateTime.parse(json.getAsString()))
                .registerTypeAdapter(Feature.class, (JsonDeserializer<Feature>) (json, type, context) -> {
                    // The subclass is chosen from the "type" field. If that field is missing, get
                    // returns null and getAsString throws.
                    String featureType = json.getAsJsonObject().get("type").getAsString();
                    return "schedule".equals(featureType) ? context.deserialize(json, ScheduleFeature.class)
                            : "speakers".equals(featureType) ? context.deserialize(json, SpeakersFeature.class)
                            : new Gson().fromJson(json, Feature.class);
                })
                .create();
    }

    @Provides
    @Singleton
    Api api(Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(Api.class);
    }
}
