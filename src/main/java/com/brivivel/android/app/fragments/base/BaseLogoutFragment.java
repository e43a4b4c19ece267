/*
 * Base for screens that can log out. It runs a supplied logout call, clears the stored credentials
 * once the call completes, and can also close the screen.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.api.Api;
import com.brivivel.android.app.providers.CredentialsStorage;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public abstract class BaseLogoutFragment extends BaseFragment {

    @Inject
    protected Api api;

    @Inject
    protected CredentialsStorage credentialsStorage;

    /**
     * Credentials are cleared only on completion. On error the failure is logged and the stored
     * credentials stay. The subscription ends with the view, so leaving before completion skips
     * the clearing.
     */
    protected void performLogout(Observable<?> logout, boolean close) {
        unsubscribeOnDestroy(logout
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, e -> Timber.e(e, "logout error"), () -> {
                    credentialsStorage.clear();
                    if (close) {
                        closeFragment();
                    }
                }));
    }
}
