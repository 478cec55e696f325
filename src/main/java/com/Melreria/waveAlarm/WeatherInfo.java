/*
 * Plain holder for parsed weather values; each field stays null when its element was absent.
 */
package com.Melreria.waveAlarm;

public final class WeatherInfo {
	Integer tempC = null;
	Integer tempF  = null;
	String weatherCode = null;
	Integer minTempC = null;
	Integer maxTempC = null;
	Integer minTempF = null;
	Integer maxTempF = null;
}
