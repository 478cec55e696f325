/*
 * Runs the MotionDetect's run method when a broadcast with action "alarm_killed" arrives carrying
 * an "intent.extra.alarm" parcelable. Broadcasts with another action, or without that extra, are
 * ignored.
 */
package com.Melreria.waveAlarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AlarmKilledReceiver extends BroadcastReceiver {

    final MotionDetect detector;

    AlarmKilledReceiver(MotionDetect md) {
        detector = md;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // action sanity check
        if ((action.equals("alarm_killed"))
                && (intent.getParcelableExtra("intent.extra.alarm") != null)) {
            detector.run();
        }
    }

}
