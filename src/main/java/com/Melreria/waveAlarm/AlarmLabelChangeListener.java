/*
 * Shows a newly entered alarm label as the preference's summary and forwards only real changes to
 * the activity.
 */
package com.Melreria.waveAlarm;

import android.preference.Preference;

final class AlarmLabelChangeListener implements Preference.OnPreferenceChangeListener {
    final WASetAlarmActivity activity;

    AlarmLabelChangeListener(WASetAlarmActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        String labelText = (String) newValue;
        preference.setSummary(labelText);
        // A null or unchanged label is accepted without the activity; a different text goes to its
        // onPreferenceChange, whose answer decides whether the value is kept.
        return labelText == null || labelText.equals(this.activity.labelPref.getText()) || this.activity.onPreferenceChange(preference, newValue);
    }
}
