/*
 * Injectable singleton with no state and no methods.
 */
package com.brivivel.android.app.providers;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SocialProvider {

    @Inject
    public SocialProvider() {
    }
}
