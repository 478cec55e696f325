/*
 * Handles the sounder's messages: KILLER calls broadcastAlarmKilled with the alarm in msg.obj and
 * stops the sounder, and ALARM_GENTLE_RAMP raises the player volume one step.
 */
package com.Melreria.waveAlarm;

import android.os.Handler;
import android.os.Message;

final class AlarmSounderHandler
  extends Handler
{
  final AlarmAlertSounder sounder;

  AlarmSounderHandler(AlarmAlertSounder alarmSounder) {
	sounder = alarmSounder;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
    // Stop the alarm
    case AlarmAlertSounder.KILLER:
	      sounder.broadcastAlarmKilled((Alarm)msg.obj);
	      sounder.stopSelf();
      return;
    // Raise the volume one step
    case AlarmAlertSounder.ALARM_GENTLE_RAMP:
        // The volume rises in steps of 0.02 until it passes the target, then is clamped, e.g. 0.09
        // becomes 0.11 against a target of 0.1, so 0.1 is used and no further step is queued.
        sounder.gentleVolume += 0.02f;

        if (sounder.gentleVolume > sounder.volume)
        {
        	sounder.cancelGentleRamp();
        	sounder.gentleVolume = sounder.volume;
        }
        else
        {
        	sounder.scheduleGentleRamp();
        }

         sounder.mediaPlayer.setVolume(sounder.gentleVolume, sounder.gentleVolume);
      break;
    }
  }
}
