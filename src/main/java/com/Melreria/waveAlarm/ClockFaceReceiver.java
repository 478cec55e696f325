/*
 * Routes broadcasts for the clock face activity by action. An alarm_killed broadcast dismisses the
 * alarm on screen if it is the same alarm; power connect and disconnect are passed to the
 * activity, with a toast only when charging mode is enabled.
 */
package com.Melreria.waveAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class ClockFaceReceiver extends BroadcastReceiver {
    final WAClockFaceActivity activity;

    ClockFaceReceiver(WAClockFaceActivity activity) {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("alarm_killed")) {
            this.activity.app.trackEvent("alarms", "timeouts", null);
            Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
            // The timeout is counted for every alarm_killed broadcast, but only an alarm with the
            // shown alarm's row id is dismissed; a missing extra or no current alarm changes
            // nothing.
            if (alarm != null && this.activity.alarm != null && this.activity.alarm.rowId == alarm.rowId) {
                WAClockFaceActivity.dismissAlarm(this.activity, true);
            }
        } else if (intent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED") && this.activity.app.isChargingModeEnabled()) {
            Toast.makeText(context, R.string.ui_pwr_enabled_toast, Toast.LENGTH_LONG).show();
            WAClockFaceActivity.onPowerConnected(this.activity);
        } else if (intent.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED")) {
            if (this.activity.app.isChargingModeEnabled()) {
                Toast.makeText(context, R.string.ui_pwr_disabled_toast, Toast.LENGTH_LONG).show();
            }
            WAClockFaceActivity.onPowerDisconnected(this.activity);
        }
    }
}
