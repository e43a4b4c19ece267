/*
 * Parcelable mention of a named id over a character range of post text.
 */
package com.brivivel.android.app.model.timeline.attachment;

import android.os.Parcel;

public class Mention extends Attachment {

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, then two ints.
     * Changing one side without the other shifts every field.
     */
    public static final Creator<Mention> CREATOR = new Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel in) {
            return new Mention(in.readString(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };

    public final String id;
    public final String name;
    public final int start;
    public final int end;

    public Mention(String id, String name, int start, int end) {
        this.id = id;
        this.name = name;
        this.start = start;
        this.end = end;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(start);
        dest.writeInt(end);
    }
}
