/*
 * Profile whose settings and social maps start empty rather than null. The precreated flag is
 * package-private and readable only through isPrecreated.
 */
package com.brivivel.android.app.model.profile;

import java.util.HashMap;
import java.util.Map;

public class Profile {

    public Map<String, String> settings = new HashMap<>();
    public Map<String, String> social = new HashMap<>();
    boolean precreated;

    public boolean isPrecreated() {
        return precreated;
    }
}
