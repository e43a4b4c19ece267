/*
 * Small view, time, locale and collection helpers shared by screens. Null lists are handled
 * through emptyIfNull, which the map lookup and track binding both rely on.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.Feature;
import com.brivivel.android.app.model.features.items.Session;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;

public final class Utils {

    public static ButterKnife.Action<View> visibilityAction(int visibility) {
        // ButterKnife action that applies one visibility to every view it is given.
        return (view, index) -> view.setVisibility(visibility);
    }

    public static Locale getLocale(Context context) {
        // Takes the first locale of the current configuration, the user's top choice.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static String formatLocalTime(Context context, LocalDateTime time) {
        // "HH:mm" is 24-hour with leading zeros, so nine in the morning formats as "09:00" in any
        // locale.
        return time.format(DateTimeFormatter.ofPattern("HH:mm", getLocale(context)));
    }

    /**
     * Returns the map features, in config order, whose objects list contains the id. A feature
     * with null objects never matches, and no match gives an empty mutable list.
     */
    public static List<Feature> findAttachedMaps(String id, AppStageConfig config) {
        List<Feature> maps = new ArrayList<>();
        for (Feature feature : config.data.features) {
            if ("map".equals(feature.type()) && emptyIfNull(feature.objects).contains(id)) {
                maps.add(feature);
            }
        }
        return maps;
    }

    public static void setValueOrHide(String value, TextView view) {
        // Text is set even when empty or null, so a later non-empty value only has to show the
        // view again; empty hides it with GONE.
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public static void bindSessionTracks(Session session, FlowLayout layout) {
        // Clearing first means rebinding the same layout does not duplicate track views. Each
        // track becomes a plain TextView.
        layout.removeAllViews();
        for (String track : emptyIfNull(session.tracks)) {
            TextView view = new TextView(layout.getContext());
            view.setText(track);
            layout.addView(view);
        }
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        // The empty list is immutable, so callers may read it but must not add to it.
        return list == null ? Collections.emptyList() : list;
    }
}
