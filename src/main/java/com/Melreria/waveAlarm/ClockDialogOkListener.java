/*
 * Handles the positive button of the alarm dialog: clears alarmDialogShown so the activity knows
 * no dialog is up, closes the dialog and snoozes the alarm.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class ClockDialogOkListener implements DialogInterface.OnClickListener {
    final WAClockFaceActivity activity;

    ClockDialogOkListener(WAClockFaceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.alarmDialogShown = false;
        dialog.cancel();
        this.activity.snoozeAlarm();
    }
}
