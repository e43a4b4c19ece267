package com.brivivel.android.app.providers;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The user's social networks; nothing on the post screens asks it anything yet. */
@Singleton
public class SocialProvider {

    @Inject
    public SocialProvider() {
    }
}
