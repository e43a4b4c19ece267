/*
 * Records that an object's details were opened by writing one info-level log line under the
 * "Analytics" tag. As a singleton, one instance is shared across the graph.
 */
package com.brivivel.android.app.analytics;

import android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Stand-in for the analytics service, which is not rebuilt here: it logs each report. */
@Singleton
public class Analytics {

    @Inject
    public Analytics() {
    }

    public void reportObjectDetails(String featureId, String type, String id, String parentId, String source) {
        // The arguments are joined with single spaces, so a null one appears as the text "null".
        Log.i("Analytics", "object details " + featureId + " " + type + " " + id + " " + parentId + " " + source);
    }
}
