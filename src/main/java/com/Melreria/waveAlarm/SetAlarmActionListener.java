package com.Melreria.waveAlarm;

import android.view.View;

final class SetAlarmActionListener implements View.OnClickListener {
    final WASetAlarmActivity activity;

    SetAlarmActionListener(WASetAlarmActivity wASetAlarmActivity) {
        this.activity = wASetAlarmActivity;
    }

    public final void onClick(View v) {
        WASetAlarmActivity.showDeleteConfirmDialog(this.activity);
    }
}
