/*
 * Receives video size change callbacks for an AlarmAlertSounder's media player and does nothing
 * with them.
 */
package com.Melreria.waveAlarm;

import android.media.MediaPlayer;

final class AlarmVideoSizeListener
  implements MediaPlayer.OnVideoSizeChangedListener
{
  final AlarmAlertSounder sounder;

  AlarmVideoSizeListener(AlarmAlertSounder alarmSounder) {
	  sounder = alarmSounder;
  }

  public final void onVideoSizeChanged(MediaPlayer player, int width, int height)
  {
  }
}
