/*
 * Stand-in for the app's logging library: it writes to android.util.Log.
 */
package com.logging.util;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logException(Exception e) {
        Log.e("Logger", e.toString(), e);
    }
}
