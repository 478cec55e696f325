/*
 * Refreshes the weather and reposts itself every 10,800,000 ms, that is every three hours, until
 * removed from the handler.
 */
package com.Melreria.waveAlarm;

final class WeatherRefreshRunnable implements Runnable {
    final WAClockFaceActivity activity;

    WeatherRefreshRunnable(WAClockFaceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.updateWeather();
        this.activity.handler.postDelayed(this, 10800000);
    }
}
