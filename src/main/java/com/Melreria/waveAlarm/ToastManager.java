/*
 * Keeps one current toast for the whole app: a new one cancels the previous, and cancelToast
 * cancels and forgets it; showToast does not call show.
 */
package com.Melreria.waveAlarm;

import android.widget.Toast;

public final class ToastManager {
    private static Toast currentToast = null;

    public static void showToast(Toast toast) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = toast;
    }

    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = null;
    }
}
