/*
 * Stand-in for the analytics library's tracker, which the app calls by its shrunk name "p". Nothing
 * is sent anywhere: it keeps the hits it is sent and which activity is being tracked.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class p {
    private static p instance;

    /** The hits sent, oldest first. */
    public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    /** The activity between its start and stop, else null. */
    public Activity current;

    /** The tracker of this application. */
    public static synchronized p a(Context context) {
        if (instance == null) {
            instance = new p();
        }
        return instance;
    }

    /** An activity started. */
    public void a(Activity activity) {
        current = activity;
    }

    /** The current activity stopped. */
    public void a() {
        current = null;
    }

    /** Sends one hit. */
    public synchronized void a(Map<String, String> hit) {
        hits.add(hit);
    }
}
