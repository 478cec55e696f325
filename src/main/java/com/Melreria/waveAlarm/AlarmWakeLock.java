/*
 * Holds a single static wake lock that turns the screen on and keeps it fully on until release;
 * repeated acquire calls do nothing while it is held.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.os.PowerManager;

class AlarmWakeLock {
	
	private static final String TAG = AlarmWakeLock.class.getSimpleName();
	 
	private static PowerManager.WakeLock wakeLock;
	 
	static void acquire(Context inContext) {
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) inContext.getSystemService(Context.POWER_SERVICE);
	                
			wakeLock = powerManager.newWakeLock(
					PowerManager.FULL_WAKE_LOCK |
					PowerManager.ACQUIRE_CAUSES_WAKEUP |
					PowerManager.ON_AFTER_RELEASE, AlarmWakeLock.TAG);
		 
			wakeLock.acquire();
		}
	}
	 
	static void release() {
		if (wakeLock != null) {
			wakeLock.release();
			// Clearing the reference lets the next acquire create a fresh lock.
			wakeLock = null;
		}
	}
}
