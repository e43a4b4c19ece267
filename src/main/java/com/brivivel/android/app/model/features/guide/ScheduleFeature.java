/*
 * Schedule feature, chosen during parsing when type is "schedule". Its days hold the sessions.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.Feature;
import com.brivivel.android.app.model.features.items.Day;

import java.util.List;

public class ScheduleFeature extends Feature {

    public List<Day> days;
}
