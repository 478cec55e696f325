/*
 * Robolectric tests that pin down small rules of the app with fixed inputs and exact expected
 * strings or counts. Each test builds its own objects from the Robolectric application, and the
 * only state read back across calls is the toast shadow, checked right after each toast. The feed
 * test drives WeatherXmlHandler through a plain SAX reader via parse, and the motion test feeds
 * two preview frames to each MotionSensorView and counts the callback runs.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

import javax.xml.parsers.SAXParserFactory;

/** The rules the screens rest on: drawable ids, repeat days, the time-set toast, the feed, motion. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawableIdsAreTheResourceIds() throws Exception {
        Field[] fields = DrawableIds.class.getFields();
        // The fixed count catches constants added or removed; the next line then requires
        // R.drawable to have exactly as many fields, so neither side has extras.
        assertEquals(412, fields.length);
        assertEquals(fields.length, R.drawable.class.getFields().length);
        for (Field f : fields) {
            // The field name is the failure message, so a mismatch names the drawable;
            // getInt(null) reads the static value.
            assertEquals(f.getName(), f.getInt(null), R.drawable.class.getField(f.getName()).getInt(null));
        }
    }

    @Test
    public void repeatDaysAreNamedMondayFirst() {
        // Bit 0 is Monday and bit 6 is Sunday (0x41 gives "Mon, Sun", 0x7f all seven); an empty
        // set reads "Never" only when the flag is true.
        assertEquals("Never", new DaysOfWeek(0).formatDays(app, true));
        assertEquals("", new DaysOfWeek(0).formatDays(app, false));
        assertEquals("Every day", new DaysOfWeek(0x7f).formatDays(app, false));
        assertEquals("Monday", new DaysOfWeek(1).formatDays(app, false));
        assertEquals("Mon, Sun", new DaysOfWeek(0x41).formatDays(app, false));
        assertEquals(-1, new DaysOfWeek(0).daysUntilNextAlarm(Calendar.getInstance()));
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // On a Monday, a Sunday-only set is 6 days ahead, while a Monday bit gives 0, so today
        // itself counts.
        assertEquals(6, new DaysOfWeek(0x40).daysUntilNextAlarm(monday));
        assertEquals(0, new DaysOfWeek(0x01).daysUntilNextAlarm(monday));
    }

    @Test
    public void timeSetToastSaysHowLongUntilTheAlarm() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 62);
        // Only hour and minute are passed, so the seconds are dropped and the alarm lies between
        // 61 and 62 minutes ahead, which the toast must show as 1 hour and 1 minute.
        WASetAlarmActivity.showTimeSetToast(app, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), new DaysOfWeek(0));
        assertEquals("Alarm set for 1 hour and 1 minute from now.", ShadowToast.getTextOfLatestToast());
        c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 2);
        // Turns Calendar's Sunday=1..Saturday=7 into the Monday-first bit index: Monday (2+5)%7=0,
        // Sunday (1+5)%7=6.
        int inTwoDays = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Without this minute the truncated time would fall just under two days ahead; with it the
        // gap is two days plus under a minute, and the toast must leave out that part minute.
        c.add(Calendar.MINUTE, 1);
        WASetAlarmActivity.showTimeSetToast(app, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                new DaysOfWeek(1 << inTwoDays));
        assertEquals("Alarm set for 2 days from now.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs WeatherXmlHandler as the content handler of a SAX reader over an in-memory string and
     * returns what it collected.
     */
    private static WeatherInfo parse(String xml) throws Exception {
        WeatherXmlHandler h = new WeatherXmlHandler();
        org.xml.sax.XMLReader r = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        r.setContentHandler(h);
        r.parse(new InputSource(new StringReader(xml)));
        return h.getWeatherInfo();
    }

    @Test
    public void feedIsReadOnlyInsideItsSections() throws Exception {
        // The top-level temp_C of 99 must be ignored and the 4 inside current_condition kept; with
        // no weather section, maxTempC stays null.
        WeatherInfo w = parse("<data><temp_C>99</temp_C><current_condition><temp_C>4</temp_C><temp_F>39</temp_F>"
                + "<weatherCode>296</weatherCode></current_condition></data>");
        assertEquals(Integer.valueOf(4), w.tempC);
        assertEquals(Integer.valueOf(39), w.tempF);
        assertEquals("296", w.weatherCode);
        assertNull(w.maxTempC);
    }

    @Test
    public void motionSensitivityFollowsTheSetting() {
        // A one-element array lets the lambda increment a count that the test then reads.
        int[] runs = new int[1];
        Callback counter = () -> runs[0]++;
        byte[] still = new byte[100];
        byte[] fifth = new byte[100];
        // The first 20 of 100 bytes change from 0 to 120, so a fifth of the frame differs from the
        // still one.
        Arrays.fill(fifth, 0, 20, (byte) 120);
        MotionSensorView low = new MotionSensorView(app, 1, counter);
        low.onPreviewFrame(still, null);
        low.onPreviewFrame(fifth, null);
        assertEquals(0, runs[0]);
        MotionSensorView high = new MotionSensorView(app, 3, counter);
        high.onPreviewFrame(still, null);
        high.onPreviewFrame(fifth, null);
        // The counter is shared, so 1 here means the low setting fired 0 times and the high one
        // fired once.
        assertEquals(1, runs[0]);
    }
}
