/*
 * Saves the alarm being edited and then closes the edit activity, saving first so it runs before
 * finish.
 */
package com.Melreria.waveAlarm;

import android.view.View;

final class SaveAlarmClickListener implements View.OnClickListener {
    final WASetAlarmActivity activity;

    SaveAlarmClickListener(WASetAlarmActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.saveAlarm();
        this.activity.finish();
    }
}
