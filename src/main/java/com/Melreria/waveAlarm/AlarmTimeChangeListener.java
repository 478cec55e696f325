/*
 * When the alarm time changes, shows the time-set toast if the alarm is not enabled, then leaves
 * acceptance to the activity.
 */
package com.Melreria.waveAlarm;

import android.preference.Preference;

final class AlarmTimeChangeListener implements Preference.OnPreferenceChangeListener {
    final WASetAlarmActivity activity;

    AlarmTimeChangeListener(WASetAlarmActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!this.activity.enabledPref.isChecked()) {
            WASetAlarmActivity.showTimeSetToast(this.activity, this.activity.hour, this.activity.minute, this.activity.repeatPref.getDaysOfWeek());
        }
        // The activity's answer is returned, so it decides whether the new value is stored.
        return this.activity.onPreferenceChange(preference, newValue);
    }
}
