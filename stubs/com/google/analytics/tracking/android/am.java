/*
 * Stand-in for the analytics library's usage counter, by its shrunk name "am": it keeps the API
 * calls it is told of.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class am {
    private static final am instance = new am();

    /** The calls counted, oldest first. */
    public final List<an> used = new ArrayList<an>();

    public static am a() {
        return instance;
    }

    public synchronized void a(an call) {
        used.add(call);
    }
}
