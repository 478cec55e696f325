/*
 * Dialog button handler that deletes the alarm with the activity's current alarmId through
 * AlarmController, then closes the edit screen.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class DiscardAlarmListener implements DialogInterface.OnClickListener {
    final WASetAlarmActivity activity;

    DiscardAlarmListener(WASetAlarmActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        AlarmController.deleteAlarm(this.activity, this.activity.alarmId);
        this.activity.finish();
    }
}
