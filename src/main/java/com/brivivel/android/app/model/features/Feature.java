/*
 * Base feature record that Gson fills by field name. During parsing, type chooses the subclass,
 * and subclasses add their type-specific content.
 */
package com.brivivel.android.app.model.features;

import java.util.List;

public class Feature {

    String id;
    String type;
    String name;
    public List<String> objects;

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }

    public String name() {
        return name;
    }
}
