/*
 * Stops the sounder and reports its current alarm as killed when the call state becomes non-idle
 * and differs from sounder.callState, e.g. going from idle to ringing.
 */
package com.Melreria.waveAlarm;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class PhoneCallListener
  extends PhoneStateListener
{
  final AlarmAlertSounder sounder;

  PhoneCallListener(AlarmAlertSounder alarmSounder) {
		sounder = alarmSounder;
	}

public final void onCallStateChanged(int state, String incomingNumber)
  {
    if ((state != TelephonyManager.CALL_STATE_IDLE) && (state != this.sounder.callState))
    {
    	sounder.broadcastAlarmKilled(this.sounder.currentAlarm);
    	sounder.stopSelf();
    }
  }
}
