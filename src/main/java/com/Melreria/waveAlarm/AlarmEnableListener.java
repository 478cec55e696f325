/*
 * Handles a tap on an alarm row's enable checkbox: it reads whether the box is now checked and
 * passes that state, with the row's Alarm, to WAAlarmsActivity.setAlarmEnabled.
 */
package com.Melreria.waveAlarm;

import android.view.View;
import android.widget.CheckBox;

final class AlarmEnableListener implements View.OnClickListener {
    final AlarmCursorAdapter adapter;
    private final Alarm alarm;
    private final CheckBox checkBox;

    AlarmEnableListener(AlarmCursorAdapter alarmCursorAdapter, CheckBox cb, Alarm a) {
        this.adapter = alarmCursorAdapter;
        this.checkBox = cb;
        this.alarm = a;
    }

    public final void onClick(View view) {
        WAAlarmsActivity.setAlarmEnabled(this.adapter.activity, this.checkBox.isChecked(), this.alarm);
    }
}
