/*
 * Click handler that only opens the edit activity's delete confirmation dialog through its static
 * showDeleteConfirmDialog.
 */
package com.Melreria.waveAlarm;

import android.view.View;

final class SetAlarmActionListener implements View.OnClickListener {
    final WASetAlarmActivity activity;

    SetAlarmActionListener(WASetAlarmActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        WASetAlarmActivity.showDeleteConfirmDialog(this.activity);
    }
}
