/*
 * Drives WAClockFaceActivity under Robolectric: the time text and the hour and minute drawables
 * set on each tick, colour changes picked up by the tick, the tick stopping on pause, weather
 * fetched from a local WeatherFeedServer for a simulated location, button navigation, power
 * broadcasts, brightness swipes and ad visibility. Drawable checks compare the resource id an
 * ImageView's drawable was created from with a DrawableIds field looked up by name through
 * reflection, so a missing name fails with NoSuchFieldException. Preferences are written with
 * commit before the looper is advanced, so the next tick reads the new value.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import weatherfeed.WeatherFeedServer;

/** The clock face. */
@RunWith(RobolectricTestRunner.class)
public class ClockFaceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asks the shadow drawable which resource id it was inflated from, so the tests can tell which
     * clock image is shown.
     */
    private static int resIdOf(WAClockFaceActivity a, int viewId) {
        return shadowOf(((ImageView) a.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private void setPref(String key, String value) {
        // commit writes synchronously, so the value is already stored when the test next advances
        // the looper.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, value).commit();
    }

    @Test
    public void showsTheTimeInTheChosenColourOnEachTick() throws Exception {
        WAClockFaceActivity a = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // Builds the text the way the activity is expected to. At 13:05 this is "13:05" in 24-hour
        // mode and "1:05" otherwise.
        String time = DateFormat.format(DateFormat.is24HourFormat(app) ? "kk:mm" : "h:mm", now).toString();
        assertEquals(time, ((TextView) a.findViewById(R.id.clock_time)).getText().toString());
        // Calendar.HOUR runs from 0 to 11, with noon and midnight giving 0, so 0 is mapped to 12
        // to match drawable names numbered 1 to 12. Minute drawables are indexed 0 to 59 directly.
        int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        assertEquals(DrawableIds.class.getField("cf_blue_hrs_" + hour).getInt(null), resIdOf(a, R.id.clock_hours));
        assertEquals(DrawableIds.class.getField("cf_blue_min_" + now.get(Calendar.MINUTE)).getInt(null),
                resIdOf(a, R.id.clock_minutes));

        // Colour "2" is expected to switch to the red set. The test relies on 250 ms of looper
        // time covering at least one tick.
        setPref("prefClockColor", "2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(DrawableIds.class.getField("cf_red_hrs_" + hour).getInt(null), resIdOf(a, R.id.clock_hours));
    }

    @Test
    public void tickStopsWhenTheScreenGoes() {
        ActivityController<WAClockFaceActivity> c = Robolectric.buildActivity(WAClockFaceActivity.class).setup();
        int blue = resIdOf(c.get(), R.id.clock_hours);
        // After pause, the tick must not run again, so a full second with colour "3" set still
        // leaves the blue drawable from the first draw.
        c.pause();
        setPref("prefClockColor", "3");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(blue, resIdOf(c.get(), R.id.clock_hours));
    }

    private static void setLocation(Context c, double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        // The shadow LocationManager takes this as a GPS fix stamped with the current time.
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    @Test
    public void showsTheWeatherOfTheNearestPlaceInTheChosenUnits() throws Exception {
        // The local feed is stopped in finally so that the port is free for later tests, even when
        // an assertion fails.
        HttpServer feed = WeatherFeedServer.start(WeatherFeedServer.DEFAULT_PORT);
        try {
            setLocation(app, 59.9, 10.7); // Oslo: -3 C, light snow
            ActivityController<WAClockFaceActivity> c = Robolectric.buildActivity(WAClockFaceActivity.class).setup();
            WAClockFaceActivity a = c.get();
            TextView temp = (TextView) a.findViewById(R.id.weather_temp);
            // The fetch finishes off the main thread, so the looper is pumped until the weather
            // panel turns visible.
            Host.idleUntil(() -> a.findViewById(R.id.weather).getVisibility() == View.VISIBLE);
            assertEquals("-3\u00b0C (-6\u00b0C / -1\u00b0C)", temp.getText().toString());
            // The icon comes from the blue set, matching the default clock colour.
            assertEquals(DrawableIds.wx_blue_litesnow, resIdOf(a, R.id.weather_icon));

            setPref("prefWxUnits", "F");
            // Pause and resume make the activity read prefWxUnits again and refetch.
            c.pause().resume();
            Host.idleUntil(() -> temp.getText().toString().contains("F"));
            // Each Celsius value is converted and rounded: -3 C is 26.6 F (27), -6 C is 21.2 F
            // (21), and -1 C is 30.2 F (30).
            assertEquals("27\u00b0F (21\u00b0F / 30\u00b0F)", temp.getText().toString());
        } finally {
            feed.stop(0);
        }
    }

    @Test
    public void aFeedThatFailsShowsNoWeather() throws Exception {
        setLocation(app, 51.5, 0);
        WAClockFaceActivity a = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        // Seeds a non-null WeatherInfo so that the test can see the failed fetch clear it to null.
        a.weather = new WeatherInfo();
        // No feed server is started in this test.
        a.updateWeather(); // nothing answers at the feed's address
        Host.idleUntil(() -> a.weather == null);
        assertEquals(null, a.weather);
        assertEquals(View.GONE, a.findViewById(R.id.weather).getVisibility());
    }

    @Test
    public void clearSkyAtNightHasItsOwnIcon() {
        // Code "113" maps to a separate icon at night and to sunny by day, "389" maps to
        // thunderstorm, and an unknown code falls back to cloudy.
        assertEquals("clearnight", WAClockFaceActivity.weatherCondition("113", true));
        assertEquals("sunny", WAClockFaceActivity.weatherCondition("113", false));
        assertEquals("thunderstorm", WAClockFaceActivity.weatherCondition("389", true));
        assertEquals("cloudy", WAClockFaceActivity.weatherCondition("x", false));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        WAClockFaceActivity a = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        int[] buttons = {R.id.btn_alarms, R.id.btn_settings, R.id.btn_info};
        Class<?>[] screens = {WAAlarmsActivity.class, WAPreferencesActivity.class, WAFeedbackActivity.class};
        // buttons and screens are parallel arrays. getNextStartedActivity takes the intent off the
        // queue, so each pass sees only its own click's intent.
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chargingKeepsTheScreenOn() {
        WAClockFaceActivity a = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        // The power-connected broadcast must set FLAG_KEEP_SCREEN_ON and show the localized toast,
        // and power-disconnected must clear the flag.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(app.getString(R.string.ui_pwr_enabled_toast), ShadowToast.getTextOfLatestToast());

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void anotherAlarmsTimeoutIsOnlyCounted() {
        Host.playableMedia();
        WAClockFaceActivity a = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        Alarm other = new Alarm(app);
        other.rowId = 5;
        // Row 5 is not an alarm this face is showing, so the face's alarm stays null and the event
        // is expected to be recorded only as a "timeouts" hit.
        app.sendBroadcast(new Intent(AlarmAlertReceiver.ALARM_KILLED).putExtra("intent.extra.alarm", other));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, a.alarm);
        java.util.List<java.util.Map<String, String>> hits = com.google.analytics.tracking.android.p.a(app).hits;
        // Checks the &ea value of the last entry in the hits list.
        assertEquals("timeouts", hits.get(hits.size() - 1).get("&ea"));
    }

    /**
     * Sends a down event, three moves each a third of the way spaced 30 ms apart, and an up event
     * at 400 ms, all at x = 100. From 400 to 250 the step is -50, so the moves land at 350, 300
     * and 250.
     */
    private static void swipe(WAClockFaceActivity a, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float step = (toY - fromY) / 3;
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 3; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE, 100, fromY + step * i, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void swipeUpBrightensAndSwipeDownDims() {
        WAClockFaceActivity a = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        swipe(a, 400, 250);
        float up = a.getWindow().getAttributes().screenBrightness;
        // An upward swipe, with y falling, is expected to raise the window brightness above 0.5.
        assertTrue(up > 0.5f);
        // A downward swipe from 100 to 250 must lower the brightness below the value the first
        // swipe left.
        swipe(a, 100, 250);
        assertTrue(a.getWindow().getAttributes().screenBrightness < up);
    }

    @Test
    public void adIsShownUnpaidAndHiddenPaid() {
        WAClockFaceActivity a = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        ((WAApplication) app).setPurchased(true);
        WAClockFaceActivity paid = Robolectric.buildActivity(WAClockFaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, paid.adView.getVisibility());
    }
}
