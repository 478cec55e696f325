/*
 * Opens the media type dialog when the preference is tapped; returning true marks the click as
 * handled, so no default handling follows.
 */
package com.Melreria.waveAlarm;

import android.preference.Preference;

final class OptionDialogClickListener implements Preference.OnPreferenceClickListener {
    final WASetAlarmActivity activity;

    OptionDialogClickListener(WASetAlarmActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceClick(Preference preference) {
        this.activity.mediaTypeDialog.show();
        return true;
    }
}
