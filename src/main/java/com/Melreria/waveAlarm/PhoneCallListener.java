package com.Melreria.waveAlarm;

import android.telephony.PhoneStateListener;

final class PhoneCallListener
  extends PhoneStateListener
{
  final AlarmAlertSounder sounder;

  PhoneCallListener(AlarmAlertSounder alarmSounder) {
		sounder = alarmSounder;
	}

public final void onCallStateChanged(int state, String incomingNumber)
  {
    if ((state != 0) && (state != this.sounder.callState))
    {
    	sounder.broadcastAlarmKilled(this.sounder.currentAlarm);
    	sounder.stopSelf();
    }
  }
}
