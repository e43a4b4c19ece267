/*
 * Common base for screens. On attach it offers itself for injection; it then inflates the layout a
 * subclass names, binds views with ButterKnife, and tracks Rx subscriptions in two groups, one
 * cleared at pause and one at view destruction. It also supplies the title and modal flag read by
 * BaseActivity, plus a close action that pops the back stack or finishes the activity.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.activities.BaseActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.utils.AppStageInjectable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements AppStageInjectable {

    /**
     * Cleared in onDestroyView. clear unsubscribes the members but keeps the group usable, so it
     * can take new subscriptions when the view is recreated.
     */
    private final CompositeSubscription destroySubscriptions = new CompositeSubscription();
    /**
     * Cleared on every onPause, so subscriptions added here do not come back on resume unless a
     * subclass adds them again.
     */
    private final CompositeSubscription pauseSubscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    protected abstract int getLayoutRes();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs before onCreate, so injected fields are ready from onCreate on.
        injectMembers(BrivivelApplication.component(context));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onPause() {
        pauseSubscriptions.clear();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        destroySubscriptions.clear();
        // unbinder is set in onViewCreated, so a subclass that overrides onViewCreated without
        // calling super makes this line throw NullPointerException.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Subclasses override this to give BaseActivity.setupTitle the text for the activity title.
     */
    public String getTitle(Context context) {
        return null;
    }

    public boolean startInModalMode() {
        return false;
    }

    protected void unsubscribeOnDestroy(Subscription subscription) {
        destroySubscriptions.add(subscription);
    }

    protected void unsubscribeOnPause(Subscription subscription) {
        pauseSubscriptions.add(subscription);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public BaseActivity contentSwitcher() {
        return getBaseActivity();
    }

    protected void closeFragment() {
        // With an entry on the back stack, only this screen is removed. Otherwise the fragment is
        // the activity's first content, so the whole activity finishes.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }
}
