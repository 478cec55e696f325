/*
 * Stand-in for the analytics library's hit builder, by its shrunk name "au": it collects a hit's
 * parameters.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class au {
    private final Map<String, String> params = new HashMap<String, String>();

    /** Sets a parameter; a null value removes it. */
    public au a(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return this;
    }

    /** The hit's parameters. */
    public Map<String, String> a() {
        return new HashMap<String, String>(params);
    }
}
