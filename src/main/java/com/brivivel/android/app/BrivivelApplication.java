/*
 * Builds the app-wide Dagger graph once when the process starts and exposes it through a static
 * lookup, so fragments can inject their members from any Context.
 */
package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppStageComponent;
import com.brivivel.android.app.dagger.modules.AppStageModule;

import timber.log.Timber;

public class BrivivelApplication extends Application {

    private AppStageComponent component;

    /**
     * Works from any Context because it goes through getApplicationContext. The cast holds only
     * while the manifest names this class as the application, and the result is null until
     * onCreate has run.
     */
    public static AppStageComponent component(Context context) {
        return ((BrivivelApplication) context.getApplicationContext()).component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        component = DaggerAppStageComponent.builder().appStageModule(new AppStageModule(this)).build();
    }
}
