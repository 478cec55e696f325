/*
 * Receives the prepared callback for an AlarmAlertSounder's player and takes no action on it.
 */
package com.Melreria.waveAlarm;

import android.media.MediaPlayer;

final class AlarmPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final AlarmAlertSounder sounder;

  AlarmPreparedListener(AlarmAlertSounder alarmSounder) {
	sounder = alarmSounder;
  }

  public final void onPrepared(MediaPlayer player)
  {
  }
}
