/*
 * Speakers feature, chosen during parsing when type is "speakers". The list Gson fills is read
 * through speakers().
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.Feature;
import com.brivivel.android.app.model.features.items.Speaker;

import java.util.List;

public class SpeakersFeature extends Feature {

    List<Speaker> speakers;

    public List<Speaker> speakers() {
        return speakers;
    }
}
