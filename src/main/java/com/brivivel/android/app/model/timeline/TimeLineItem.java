/*
 * Timeline entry base whose package-private type is read through getTimeLineType.
 */
package com.brivivel.android.app.model.timeline;

public class TimeLineItem {

    public enum EntryType { QUICK_POLL, QUICK_POLL_HIDDEN }

    EntryType type;

    public EntryType getTimeLineType() {
        return type;
    }
}
