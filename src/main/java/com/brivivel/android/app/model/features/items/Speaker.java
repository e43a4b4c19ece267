/*
 * Serializable speaker record, so SpeakerParams can carry it inside a fragment's argument Bundle.
 * All fields stay unset until assigned.
 */
package com.brivivel.android.app.model.features.items;

import java.io.Serializable;
import java.util.List;

public class Speaker implements Serializable {

    public String id;
    public String featureId;
    public String type;
    public String name;
    public List<String> scheduleSessions;
}
