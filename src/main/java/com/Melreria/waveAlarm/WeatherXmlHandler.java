/*
 * Parses weather XML with SAX into a single WeatherInfo. Current temperature and weatherCode come
 * from inside current_condition, and minimum and maximum temperatures from inside weather. Flags
 * track which container and which leaf element are open; characters collects text only while a
 * wanted leaf is open, and endElement converts it. getWeatherInfo returns null before
 * startDocument and the filled object once parsing ends.
 */
package com.Melreria.waveAlarm;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class WeatherXmlHandler extends DefaultHandler {

	private WeatherInfo weatherInfo = null;
	private boolean inCurrentCondition = false;
	private boolean readingTempC = false;
	private boolean readingTempF = false;
	private boolean readingWeatherCode = false;
	private boolean inWeather = false;
	private boolean readingMaxTempC = false;
	private boolean readingMaxTempF = false;
	private boolean readingMinTempC = false;
	private boolean readingMinTempF = false;
	/**
	 * Text of the element being read; replaced at every start tag and set to null at every end
	 * tag.
	 */
	private StringBuffer textBuffer = null;
	
	@Override
	public void startDocument (){
		weatherInfo = new WeatherInfo();
	}

	@Override
	public void endDocument () {
		//do nothing
	}
	
	@Override
	public void startElement (String namespaceURI, String localName, String qName, Attributes attr) {
		// Each start tag replaces the buffer, so only the text of the most recently opened element
		// is kept.
		textBuffer = new StringBuffer();
	    if (qName.equals("current_condition")) {
	    	inCurrentCondition = true;
	    }
	    if(inCurrentCondition && qName.equals("temp_F")) {
	    	readingTempF = true;
	    }
	    if(inCurrentCondition && qName.equals("temp_C")) {
	    	readingTempC = true;
	    }
	    if(inCurrentCondition && qName.equals("weatherCode")) {
	    	readingWeatherCode = true;
	    }
	    if(qName.equals("weather")) {
	    	inWeather = true;
	    }
	    if(inWeather && qName.equals("maxtempC")) {
	    	readingMaxTempC = true;
	    }
	    if(inWeather && qName.equals("mintempC")) {
	    	readingMinTempC = true;
	    }
	    if(inWeather && qName.equals("maxtempF")) {
	    	readingMaxTempF = true;
	    }
	    if(inWeather && qName.equals("mintempF")) {
	    	readingMinTempF = true;
	    }
	}
	
	@Override
	public void endElement (String namespaceURI, String localName, String qName) {
		// Closing current_condition clears its flags first, so the checks below see
		// inCurrentCondition as false.
		if (qName.equals("current_condition")) {
			inCurrentCondition = false;
	    	readingTempF = false;
			readingTempC = false;
	    	readingWeatherCode = false;
	    }
	    if(inCurrentCondition && qName.equals("temp_F")) {
	    	readingTempF = false;
	    	// parseInt throws NumberFormatException on empty, padded or non-numeric text, and the
	    	// exception escapes the parse.
	    	weatherInfo.tempF = Integer.parseInt(textBuffer.toString());
	    }
	    if(inCurrentCondition && qName.equals("temp_C")) {
	    	readingTempC = false;
	    	weatherInfo.tempC = Integer.parseInt(textBuffer.toString());
	    }
	    if(inCurrentCondition && qName.equals("weatherCode")) {
	    	readingWeatherCode = false;
	    	weatherInfo.weatherCode = textBuffer.toString();
	    }
	    // If several weather elements appear, each overwrites the min and max fields, so the
	    // values from the last one parsed remain.
	    if(qName.equals("weather")) {
	    	inWeather = false;
	    	readingMaxTempC = false;
	        readingMaxTempF = false;
	        readingMinTempC = false;
	    	readingMinTempF = false;
	    }
	    if(inWeather && qName.equals("maxtempC")) {
	    	readingMaxTempC = false;
	    	weatherInfo.maxTempC = Integer.parseInt(textBuffer.toString());
	    }
	    if(inWeather && qName.equals("mintempC")) {
	    	readingMinTempC = false;
	    	weatherInfo.minTempC = Integer.parseInt(textBuffer.toString());
	    }
	    if(inWeather && qName.equals("maxtempF")) {
	    	readingMaxTempF = false;
	    	weatherInfo.maxTempF = Integer.parseInt(textBuffer.toString());
	    }
	    if(inWeather && qName.equals("mintempF")) {
	    	readingMinTempF = false;
	    	weatherInfo.minTempF = Integer.parseInt(textBuffer.toString());
	    }
	    
	    textBuffer = null;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may deliver one element's text in several chunks, so they are appended rather
		// than assigned.
		if((inCurrentCondition && (readingTempC || readingTempF || readingWeatherCode)) ||
           (inWeather && (readingMaxTempC || readingMinTempC || readingMaxTempF || readingMinTempF))) {
		    textBuffer.append(ch, start, length);
		}
	}
	
	public WeatherInfo getWeatherInfo() { return weatherInfo; }
}
