/*
 * Shows the details of one schedule session on top of BaseDetailsFragment. The base class's
 * generic hooks cast the item to Session and delegate to typed helpers that supply the title,
 * description, files and a formatted date range. onCreate takes the session and its id from the
 * navigation params, and loadItemData then searches the config's schedule features for that id,
 * replacing the held session when it finds one. bindSession fills in the place, tracks, speakers
 * and bookmark button. onResume reloads the session's visible polls each time the fragment resumes
 * and shows their count in a bar. Speaker rows and the polls bar open further screens.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.SpeakerDelegate;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.InformLayout;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class SessionFragment extends BaseDetailsFragment implements
        ParametrizedFragment<SessionParams>,
        AppStageInjectable {

    /**
     * Set once in onCreate from the params. It is the key for the config lookup, the polls
     * request, the speaker filtering and the analytics report.
     */
    String sessionId;

    @BindView(R.id.place_text_view)
    TextView mPlaceTextView;

    @BindView(R.id.tracks_flow_layout)
    FlowLayout mTracksFlowLayout;

    @BindView(R.id.polls_layout)
    InformLayout mPollsLayout;

    /**
     * Starts as the session carried in the params and is replaced by loadItemData when the config
     * contains a session with the same id.
     */
    private Session session;

    /**
     * Each Identifiable hook below casts to Session, so the base class must pass the item from
     * getItem or loadItemData; any other type throws ClassCastException.
     */
    @Override
    protected List getFiles(Identifiable itm) {
        return getFiles((Session) itm);
    }

    @Override
    protected void bindDetails(AppStageConfig config, Identifiable itm) {
        bindSession(config, (Session) itm);
    }

    @Override
    protected String getDateRange(Identifiable itm) {
        return getDateRange((Session) itm);
    }

    @Override
    protected Identifiable getItem() {
        return getSession();
    }

    @Override
    protected String getTitle(Identifiable itm) {
        return getTitle((Session) itm);
    }

    @Override
    protected String getDescription(Identifiable itm) {
        return getDescription((Session) itm);
    }

    @Override
    protected String getType(Identifiable itm) {
        return getType((Session) itm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params session is kept as a fallback for loadItemData when no schedule feature in
        // the config holds this id.
        this.session = getParams(this).session();
        this.sessionId = getParams(this).sessionId();
    }

    protected Session getSession() {
        return session;
    }

    protected List<FileItem> getFiles(Session session) {
        return session.files;
    }

    protected String getDateRange(Session session) {
        // Both times go through Utils.formatLocalTime, while the date part comes from startTime
        // alone, so a session that ends on a later day still shows only its start day.
        String startDate = Utils.formatLocalTime(getActivity(), session.startTime);
        String endDate = Utils.formatLocalTime(getActivity(), session.endTime);

        // "MMMM dd" gives the full localized month name and a two-digit day; with an English
        // locale the result reads like "March 05, <start> - <end>".
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMMM dd", Utils.getLocale(getActivity()));
        return String.format("%s, %s - %s", session.startTime.format(formatter), startDate, endDate);
    }

    protected String getTitle(Session session) {
        return session.title;
    }

    protected String getDescription(Session session) {
        return session.description;
    }

    protected String getType(Session session) {
        // The same type string is returned for every session.
        return "session";
    }

    @Override
    protected int getInfoLayoutRes() {
        return R.layout.layout_session_details_info;
    }

    @Override
    protected int getPollsLayoutRes() {
        return R.layout.layout_session_polls_bar;
    }

    @Override
    protected ItemData<Session> loadItemData(AppStageConfig config) {

        // featureId and featureType stay null when the session only comes from the params, and
        // they are passed to ItemData that way.
        Session itm = null;
        String featureId = null;
        String featureType = null;

        // The labelled break leaves all three loops at the first match, so if several features or
        // days hold the same id, the first one in iteration order wins.
        lookup_for_session:
        for (ScheduleFeature scheduleFeature : config.data.getFeaturesByClass(ScheduleFeature.class)) {
            for (Day day : scheduleFeature.days) {
                for (Session session : day.sessions) {
                    // Calls equals on session.id, so every session in the config must have a
                    // non-null id.
                    if (session.id.equals(sessionId)) {
                        itm = session;
                        featureId = scheduleFeature.id();
                        featureType = scheduleFeature.type();
                        break lookup_for_session;
                    }
                }
            }
        }

        // A session missing from the config does not overwrite the params session.
        if (itm != null) {
            this.session = itm;
        }

        // Fails only when neither the config nor the params supplied a session.
        if (this.session == null) {
            throw new IllegalStateException("Can't find session with id " + sessionId);
        }

        return ItemData.create(
                session,
                Utils.findAttachedMaps(sessionId, config),
                featureId,
                featureType
        );
    }

    protected void bindSession(
        AppStageConfig config,
        Session session
    ) {
        // Calls the base implementation directly; calling bindDetails on this class would re-enter
        // its override and loop back into bindSession.
        super.bindDetails(config, session);
        Utils.setValueOrHide(session.location, mPlaceTextView);
        Utils.bindSessionTracks(
            session,
            mTracksFlowLayout
        );

        // When no speaker lists this session, the speakers layout is left as the base class set
        // it.
        if (hasSpeakers(config)) {
            setupSpeakers(config);
        }

        // The bookmark and notes subscription lives until the fragment is destroyed.
        unsubscribeOnDestroy(
            bookmarksHelper.bindBookmarkAndNotesButton(session, mMenuFab, getBaseActivity())
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Released on pause, so the polls are requested again on every resume. A poll counts as
        // visible when its hidden flag is null or off, its timeline type is not QUICK_POLL_HIDDEN,
        // and its status is not "draft".
        unsubscribeOnPause(
            api.pollsForSession(sessionId)
                .flatMap(response -> Observable.from(response.items)
                    .compose(items -> {
                        // hidden and draft polls are not counted
                        Observable<QuickPollTimeLineItem> visiblePolls = items.filter(item ->
                            (item.entry.hidden == null || !item.entry.hidden.status())
                                && item.getTimeLineType() != TimeLineItem.EntryType.QUICK_POLL_HIDDEN
                                && !"draft".equals(item.entry.status));
                        // Pairs "has any visible poll" with the visible count; for example, three
                        // polls of which one is a draft give (true, 2), and no visible polls give
                        // (false, 0).
                        return Observable.zip(
                            visiblePolls.isEmpty().map(RxUtils.not),
                            visiblePolls.count(),
                            Pair::create);
                    }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    boolean hasPolls = pair.first;
                    int pollsCount = pair.second;
                    // With a count of zero the bar is hidden, but its text is still set using
                    // quantity 0.
                    mPollsLayout.setVisibility(hasPolls ? View.VISIBLE : View.GONE);
                    mPollsLayout.setText(getResources()
                        .getQuantityString(R.plurals.polls, pollsCount, pollsCount));
                }, e -> Timber.e(e, "fail to load polls for session"))
        );
    }

    /**
     * Clears and hides the speakers layout, then rebuilds it: one header per speakers feature that
     * has at least one speaker listing this session, followed by those speakers' rows. No
     * scheduler is applied, so the views are built on the calling thread during subscribe. The
     * callback passed to bindSpeakerView runs this whole rebuild again.
     */
    final void setupSpeakers(AppStageConfig config) {
        mSpeakersLayout.removeAllViews();
        mSpeakersLayout.setVisibility(View.GONE);

        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        Observable
            .from(config.data.features)
            .ofType(SpeakersFeature.class)
            .flatMap(feature -> Observable.from(Utils.emptyIfNull(feature.speakers()))
                .filter(speaker -> Utils.emptyIfNull(speaker.scheduleSessions).contains(sessionId))
                .toList()
                .map(speakers -> Pair.create(feature, speakers)))
            .filter(pair -> !pair.second.isEmpty())
            .subscribe(pair -> {
                SpeakersFeature feature = pair.first;
                List<Speaker> speakers = pair.second;
                // The layout becomes visible as soon as one feature contributes speakers.
                mSpeakersLayout.setVisibility(View.VISIBLE);
                TextView header = createHeader(feature.name(), mSpeakersLayout);
                mSpeakersLayout.addView(header);
                for (Speaker speaker : speakers) {
                    View speakerView = inflater.inflate(R.layout.adapter_item_speaker, mSpeakersLayout, false);
                    SpeakerDelegate.bindSpeakerView(new SpeakerDelegate.SpeakerViewHolder(speakerView), speaker,
                        getActivity(), credentialsStorage, () -> setupSpeakers(config));
                    speakerView.setOnClickListener(v -> {
                        // Reports the speaker's own feature, type and id, with this session's id
                        // as the context.
                        analytics.reportObjectDetails(speaker.featureId, speaker.type, speaker.id, sessionId, "object");
                        contentSwitcher().switchContent(ContentTypes.SPEAKER, SpeakerParams.create(speaker));
                    });
                    mSpeakersLayout.addView(speakerView);
                }
                // Called once for each feature group that is added.
                onSpeakersAdded();
            }, error -> mSpeakersLayout.setVisibility(View.GONE));
    }

    /**
     * Uses the same match rule as setupSpeakers: a speaker whose non-null scheduleSessions
     * contains sessionId. A null config or no match returns false.
     */
    private boolean hasSpeakers(AppStageConfig config) {
        if (config != null) {
            for (SpeakersFeature feature : config.data.getFeaturesByClass(SpeakersFeature.class)) {
                if (feature.speakers() != null) {
                    for (Speaker speaker : feature.speakers()) {
                        if (speaker.scheduleSessions != null
                            && speaker.scheduleSessions.contains(sessionId)
                            ) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @OnClick
    protected void onPollsClick() {
        // Opens the list of polls for this session's id.
        getBaseActivity().switchContent(SessionPollsFragment.newInstance(sessionId));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
