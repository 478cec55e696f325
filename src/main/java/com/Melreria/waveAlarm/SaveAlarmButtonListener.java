/*
 * Handles the save button on the alarm edit screen: calls loadAlarm on the activity's alarm, then
 * deletes it when its row id is -1 or saves it otherwise.
 */
package com.Melreria.waveAlarm;

import android.view.View;
import android.widget.Button;

final class SaveAlarmButtonListener implements View.OnClickListener {
    final WASetAlarmActivity activity;
    private final Button saveButton;

    SaveAlarmButtonListener(WASetAlarmActivity activity, Button button) {
        this.activity = activity;
        this.saveButton = button;
    }

    public final void onClick(View v) {
        // Read before loadAlarm runs, so the delete uses the id held at click time.
        int alarmId = this.activity.alarmId;
        this.activity.loadAlarm(this.activity.alarm);
        if (this.activity.alarm.rowId == -1) {
            AlarmController.deleteAlarm(this.activity, alarmId);
        } else {
            this.activity.saveAlarm();
        }
        // After this, further clicks do nothing until the button is enabled again.
        this.saveButton.setEnabled(false);
    }
}
