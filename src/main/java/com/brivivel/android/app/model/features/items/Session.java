/*
 * Serializable session record that BookmarksHelper can key by id through Identifiable. Start and
 * end are zone-less local date-times. Nothing initialises tracks or files, so they stay null until
 * assigned, and Utils reads tracks through emptyIfNull.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.data.Identifiable;

import org.threeten.bp.LocalDateTime;

import java.io.Serializable;
import java.util.List;

public class Session implements Identifiable, Serializable {

    public String id;
    public String title;
    public String description;
    public String location;
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    public List<String> tracks;
    public List<FileItem> files;

    @Override
    public String getId() {
        return id;
    }
}
