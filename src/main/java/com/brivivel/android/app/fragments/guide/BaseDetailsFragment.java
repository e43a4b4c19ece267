/*
 * Base for item detail screens. It builds one view from a shared frame plus subclass info and
 * polls layouts, loads the app config once the view exists, asks the subclass to pick its item
 * from that config, and fills title, date and description through subclass getters. The injected
 * Api, credentials, bookmarks and analytics are available to subclasses; view fields are set by
 * the ButterKnife binding class.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Analytics;
import com.brivivel.android.app.api.Api;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.CredentialsStorage;
import com.brivivel.android.app.utils.BookmarksHelper;
import com.brivivel.android.app.widget.ToggleImageButton;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public abstract class BaseDetailsFragment extends BaseFragment {

    @Inject
    protected Api api;

    @Inject
    protected CredentialsStorage credentialsStorage;

    @Inject
    protected BookmarksHelper bookmarksHelper;

    @Inject
    protected Analytics analytics;

    TextView mTitleTextView;
    TextView mDateTextView;
    TextView mDescriptionTextView;
    protected ViewGroup mSpeakersLayout;
    protected ToggleImageButton mMenuFab;

    /**
     * Returns a raw List, so the element type is up to each subclass.
     */
    protected abstract List getFiles(Identifiable item);

    protected abstract String getDateRange(Identifiable item);

    protected abstract Identifiable getItem();

    protected abstract String getTitle(Identifiable item);

    protected abstract String getDescription(Identifiable item);

    protected abstract String getType(Identifiable item);

    protected abstract int getInfoLayoutRes();

    protected abstract int getPollsLayoutRes();

    /**
     * Called on the main thread with the loaded config. It must return a non-null ItemData,
     * because its item is read straight away.
     */
    protected abstract ItemData<? extends Identifiable> loadItemData(AppStageConfig config);

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The info and polls layouts are attached inside placeholders in the frame, so the frame
        // must contain details_info and details_polls. The ButterKnife bind in onViewCreated then
        // finds views from all three layouts.
        inflater.inflate(getInfoLayoutRes(), view.findViewById(R.id.details_info), true);
        inflater.inflate(getPollsLayoutRes(), view.findViewById(R.id.details_polls), true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unsubscribeOnDestroy(api.config()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> bindDetails(config, loadItemData(config).item), e -> Timber.e(e, "config load error")));
    }

    /**
     * Subclasses override this to bind more, calling super so the three text fields are still set.
     */
    protected void bindDetails(AppStageConfig config, Identifiable item) {
        mTitleTextView.setText(getTitle(item));
        mDateTextView.setText(getDateRange(item));
        mDescriptionTextView.setText(getDescription(item));
    }

    protected TextView createHeader(String title, ViewGroup parent) {
        TextView header = new TextView(parent.getContext());
        // The single-argument setTextAppearance needs API level 23 or later.
        header.setTextAppearance(android.R.style.TextAppearance_Material_Subhead);
        header.setText(title);
        // The header is not added to parent; parent only supplies the context, so the caller must
        // add the returned view.
        return header;
    }

    protected void onSpeakersAdded() {
    }

    /**
     * Bundles the item chosen from the config with its related maps and the id and type of the
     * feature it came from.
     */
    public static class ItemData<T> {

        public final T item;
        public final List<?> maps;
        public final String featureId;
        public final String featureType;

        private ItemData(T item, List<?> maps, String featureId, String featureType) {
            this.item = item;
            this.maps = maps;
            this.featureId = featureId;
            this.featureType = featureType;
        }

        /**
         * Static factory so the type argument is inferred from item.
         */
        public static <T> ItemData<T> create(T item, List<?> maps, String featureId, String featureType) {
            return new ItemData<>(item, maps, featureId, featureType);
        }
    }
}
