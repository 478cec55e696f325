package com.Melreria.waveAlarm;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

/**
 * Lists the stored alarms. A row opens the alarm in the editor; the add button starts a new one.
 */
public class WAAlarmsActivity extends ListActivity implements View.OnClickListener {

    LayoutInflater inflater;
    WAApplication app;
    private AlarmCursorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarms_list);
        app = (WAApplication) getApplication();
        inflater = LayoutInflater.from(this);
        adapter = new AlarmCursorAdapter(this, this, null);
        setListAdapter(adapter);
        findViewById(R.id.add_alarm).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the adapter does not requery, so the list is read again each time the screen comes back
        refresh();
    }

    @Override
    protected void onDestroy() {
        adapter.changeCursor(null);
        super.onDestroy();
    }

    private void refresh() {
        adapter.changeCursor(AlarmController.getAlarmsCursor(getContentResolver()));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, WASetAlarmActivity.class);
        intent.putExtra("alarm_id", (int) id);
        startActivity(intent);
    }

    // the add button
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, WASetAlarmActivity.class));
    }

    static void setAlarmEnabled(WAAlarmsActivity activity, boolean enabled, Alarm alarm) {
        AlarmController.enableAlarm(activity, alarm.rowId, enabled);
        if (enabled) {
            WASetAlarmActivity.showTimeSetToast(activity, alarm.hour, alarm.minute, alarm.repeat);
        }
        activity.refresh();
    }
}
