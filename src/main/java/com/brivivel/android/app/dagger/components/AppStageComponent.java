/*
 * Dagger component built from AppStageModule. Each inject overload fills the @Inject fields of one
 * fragment type. Singleton bindings live as long as this component, which the application holds
 * for the whole process.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.dagger.modules.AppStageModule;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppStageModule.class)
public interface AppStageComponent {

    /**
     * Dagger injects by declared type, so a fragment that needs injection must have its own
     * overload here and call it from injectMembers.
     */
    void inject(AppSettingsFragment fragment);

    void inject(EditMessageFragment fragment);

    void inject(SendMessageFragment fragment);

    void inject(SessionFragment fragment);
}
