/*
 * Stand-in for the crash reporter's log, which the app calls by its shrunk name "com.b.a.d". It
 * writes to android.util.Log; nothing is reported anywhere.
 */
package com.b.a;

import android.util.Log;

public final class d {
    public static void a(String tag, String message) {
        Log.w(tag, message);
    }

    public static void a(Throwable t) {
        Log.e("CrashLog", "caught", t);
    }
}
