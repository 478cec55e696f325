/*
 * Stops and releases a player that reported an error, then calls the sounder's handler; returning
 * true keeps the completion listener from firing.
 */
package com.Melreria.waveAlarm;

import android.media.MediaPlayer;

final class AlarmErrorListener
  implements MediaPlayer.OnErrorListener
{
  final AlarmAlertSounder sounder;

  AlarmErrorListener(AlarmAlertSounder alarmSounder) {
	  sounder = alarmSounder;
  }

  public final boolean onError(MediaPlayer player, int what, int extra)
  {
    player.stop();
    player.release();
    this.sounder.handleMediaPlayerError();
    return true;
  }
}
