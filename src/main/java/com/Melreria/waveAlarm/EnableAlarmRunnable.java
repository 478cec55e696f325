/*
 * Turns the edited alarm on and saves it: unless the changed preference is the enable switch
 * itself, it checks that switch, then calls enableRevertAndSave.
 */
package com.Melreria.waveAlarm;

import android.preference.Preference;

final class EnableAlarmRunnable implements Runnable {
    final WASetAlarmActivity activity;
    private final Preference preference;

    EnableAlarmRunnable(WASetAlarmActivity activity, Preference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    public final void run() {
        if (this.preference != this.activity.enabledPref) {
            this.activity.enabledPref.setChecked(true);
        }
        this.activity.enableRevertAndSave();
    }
}
