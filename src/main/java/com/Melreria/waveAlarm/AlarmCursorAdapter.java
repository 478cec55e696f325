/*
 * Fills each row of the alarm list from a database cursor. newView inflates the alarm_item layout
 * with the activity's inflater, and bindView reads the cursor's current row into an Alarm and sets
 * the enable checkbox, the time in 12- or 24-hour form, the label and the repeat days. A tap on
 * the checkbox is handed to AlarmEnableListener, which passes the new state to the activity.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CursorAdapter;
import android.widget.TextView;

final class AlarmCursorAdapter extends CursorAdapter {
    final WAAlarmsActivity activity;

    public AlarmCursorAdapter(WAAlarmsActivity alarmsActivity, Context context, Cursor c) {
        // The false flag turns off automatic requery, so rows change only when the cursor is
        // swapped or requeried.
        super(context, c, false);
        this.activity = alarmsActivity;
    }

    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.activity.inflater.inflate(R.layout.alarm_item, parent, false);
    }

    public final void bindView(View view, Context context, Cursor cursor) {
        Alarm alarm = new Alarm(context, cursor);
        CheckBox enabledCb = (CheckBox) view.findViewById(R.id.alarmEnableCb);
        enabledCb.setChecked(alarm.enabled);
        // A new listener is set on every bind because row views are recycled, and each listener
        // must keep the Alarm of the row it was last bound to.
        enabledCb.setOnClickListener(new AlarmEnableListener(this, enabledCb, alarm));
        TextView time = (TextView) view.findViewById(R.id.alarmTime);
        if (this.activity.app.is24HourFormat()) {
            time.setText(alarm.formatTime24h());
        } else {
            time.setText(alarm.formatTime12h());
        }
        TextView label = (TextView) view.findViewById(R.id.alarmLabel);
        String labelValue = alarm.label;
        if (labelValue == null || labelValue.length() == 0) {
            // INVISIBLE, so the empty label keeps its space and row height stays the same.
            label.setVisibility(View.INVISIBLE);
        } else {
            label.setText(labelValue);
            label.setVisibility(View.VISIBLE);
        }
        TextView repeat = (TextView) view.findViewById(R.id.alarmRepeat);
        labelValue = alarm.repeat.formatDays(this.activity, false);
        if (labelValue == null || labelValue.length() == 0) {
            repeat.setVisibility(View.INVISIBLE);
        } else {
            repeat.setText(labelValue);
            repeat.setVisibility(View.VISIBLE);
        }
    }
}
