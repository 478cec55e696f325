/*
 * Handles the cancel button of the clock face's alarm dialog: clears alarmDialogShown, closes the
 * dialog and calls dismissAlarm with false, where the timeout path passes true.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class ClockDialogCancelListener implements DialogInterface.OnClickListener {
    final WAClockFaceActivity activity;

    ClockDialogCancelListener(WAClockFaceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.alarmDialogShown = false;
        dialog.cancel();
        WAClockFaceActivity.dismissAlarm(this.activity, false);
    }
}
