/*
 * Quick-poll timeline item whose entry pairs a string status with a Hidden holder. Hidden.status
 * is package-private and is read only through status().
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.model.timeline.TimeLineItem;

public class QuickPollTimeLineItem extends TimeLineItem {

    public Entry entry;

    public static class Entry {

        public Hidden hidden;
        public String status;
    }

    public static class Hidden {

        boolean status;

        public boolean status() {
            return status;
        }
    }
}
