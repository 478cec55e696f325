/*
 * Downloads and parses a weather XML feed off the main thread. doInBackground reads only the first
 * URL and parses its stream with a SAX parser feeding a WeatherXmlHandler; onPostExecute then runs
 * on the main thread, stores the result on the activity and refreshes its weather view.
 */
package com.Melreria.waveAlarm;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import com.logging.util.Logger;

final class WeatherFetchTask extends AsyncTask<URL, Integer, WeatherInfo> {
    final WAClockFaceActivity activity;

    protected final WeatherInfo doInBackground(URL... urls) {
        return fetchWeather(urls);
    }

    protected final void onPreExecute() {
    }

    private static WeatherInfo fetchWeather(URL... urls) {
        WeatherXmlHandler xmlHandler = new WeatherXmlHandler();
        try {
            XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // External entities are turned off so the feed cannot pull in other documents while
            // parsing.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlReader.setContentHandler(xmlHandler);
            // closed after parsing, also when the parse fails partway
            try (InputStream in = urls[0].openStream()) {
                xmlReader.parse(new InputSource(in));
            }
        } catch (final Exception e) {
            Logger.log(WAClockFaceActivity.TAG, "ERROR: EX SAX parser exception");
            Logger.logException(e);
            // Any failure, including an empty URL array, yields null.
            return null;
        }
        return xmlHandler.getWeatherInfo();
    }

    protected final void onPostExecute(WeatherInfo weatherInfo) {
        this.activity.app.trackEvent("weather", "responses", null);
        // A null from a failed fetch is stored too, replacing the previous weather.
        this.activity.weather = weatherInfo;
        this.activity.updateWeatherView();
    }

    WeatherFetchTask(WAClockFaceActivity activity) {
        this.activity = activity;
    }
}
