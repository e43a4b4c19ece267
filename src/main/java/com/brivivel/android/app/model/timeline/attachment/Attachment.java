package com.brivivel.android.app.model.timeline.attachment;

import android.os.Parcelable;

/** Something attached to a post. */
public abstract class Attachment implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
