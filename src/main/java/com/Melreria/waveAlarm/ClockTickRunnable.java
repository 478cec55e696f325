/*
 * Refreshes the clock and reposts itself every 200 ms, so once posted it repeats five times a
 * second until removed from the handler.
 */
package com.Melreria.waveAlarm;

final class ClockTickRunnable implements Runnable {
    final WAClockFaceActivity activity;

    ClockTickRunnable(WAClockFaceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.updateClock();
        this.activity.handler.postDelayed(this, 200);
    }
}
