/*
 * Parcelable base for timeline attachments whose describeContents always reports no file
 * descriptors.
 */
package com.brivivel.android.app.model.timeline.attachment;

import android.os.Parcelable;

public abstract class Attachment implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
