/*
 * Drives the clock screen: onResume posts the clock and weather runnables on the handler and
 * onPause removes them. A receiver registered for the activity's whole life handles alarm timeouts
 * and charger changes. A ringing alarm arrives as a parcelled extra in the launch or new intent
 * and is kept in alarm. When motion detection is on and a camera exists, MotionDetect runs first
 * and a detection snoozes; otherwise the snooze/dismiss dialog opens. Clock and weather images are
 * found by name through reflection on DrawableIds.
 */
package com.Melreria.waveAlarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ac;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.logging.util.Logger;

import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

/**
 * The clock face: the time in the chosen colour, the weather, the buttons to the other screens,
 * and the ringing alarm with its snooze and dismiss.
 */
public class WAClockFaceActivity extends Activity implements SwipeListener, View.OnClickListener {

    static final String TAG = WAClockFaceActivity.class.getSimpleName();

    /**
     * REQUEST_MOTION tags the MotionDetect request. Only RESULT_MOTION_DETECTED means motion was
     * seen; any other result code shows the dialog instead.
     */
    private static final int REQUEST_MOTION = 1;
    private static final int RESULT_MOTION_DETECTED = 3;

    // the text colour for each colour index of ui_color_index
    private static final int[] TEXT_COLORS = {0xFF4F7FDF, 0xFF4FBF5F, 0xFFDF4F4F, 0xFFE8CC33};

    WAApplication app;
    final Handler handler = new Handler();
    View adView;
    WeatherInfo weather;
    /**
     * The alarm now ringing, or null. Null makes onActivityResult ignore a late result.
     */
    Alarm alarm;
    boolean alarmDialogShown = false;

    private SharedPreferences prefs;
    // the drawable names' colour part for each colour index
    private String[] colorKeys;
    private AlertDialog alarmDialog;
    private SwipeGestureDetector swipeDetector;
    private final Runnable clockTick = new ClockTickRunnable(this);
    private final Runnable weatherRefresh = new WeatherRefreshRunnable(this);
    private final ClockFaceReceiver receiver = new ClockFaceReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_face);
        app = (WAApplication) getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        colorKeys = getResources().getStringArray(R.array.ui_color_keys);
        adView = findViewById(R.id.ad_view);
        findViewById(R.id.btn_alarms).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_info).setOnClickListener(this);
        swipeDetector = new SwipeGestureDetector(this, this);
        // held for the face's lifetime, so a timeout while MotionDetect covers it still dismisses
        IntentFilter filter = new IntentFilter(AlarmAlertReceiver.ALARM_KILLED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(receiver, filter);
        // the ad service is not part of the paid app
        if (app.isPurchased()) {
            // Posted rather than run at once, so it runs after onCreate has returned and the
            // layout exists.
            handler.post(new HideButtonRunnable(this));
        }
        // A plain launch has no alarm extra and returns at once.
        onAlarmIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current; a second alarm replaces the first in alarm.
        setIntent(intent);
        onAlarmIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both are removed in onPause, so the face stops updating while hidden.
        handler.post(clockTick);
        handler.post(weatherRefresh);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(clockTick);
        handler.removeCallbacks(weatherRefresh);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_alarms:
                startActivity(new Intent(this, WAAlarmsActivity.class));
                break;
            case R.id.btn_settings:
                startActivity(new Intent(this, WAPreferencesActivity.class));
                break;
            case R.id.btn_info:
                startActivity(new Intent(this, WAFeedbackActivity.class));
                break;
        }
    }

    private int colorIndex() {
        // prefClockColor holds an index into both colorKeys and TEXT_COLORS, default 0.
        return Integer.parseInt(prefs.getString("prefClockColor", "0"));
    }

    // a drawable by its name in DrawableIds, 0 when there is none
    private static int drawableId(String name) {
        // Reads the static int field with this name; a missing field or any other failure returns
        // 0.
        try {
            return DrawableIds.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    final void updateClock() {
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR runs 0–11, so 0 shows as 12. For example, 13:05 gives hour 1, the
        // ..._hrs_1 image and ..._min_5, with no zero padding.
        int hour = now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR);
        int colorIndex = colorIndex();
        String color = colorKeys[colorIndex];
        ((ImageView) findViewById(R.id.clock_hours)).setImageResource(drawableId("cf_" + color + "_hrs_" + hour));
        ((ImageView) findViewById(R.id.clock_minutes)).setImageResource(
                drawableId("cf_" + color + "_min_" + now.get(Calendar.MINUTE)));
        TextView time = (TextView) findViewById(R.id.clock_time);
        time.setTextColor(TEXT_COLORS[colorIndex]);
        time.setText(DateFormat.format(app.is24HourFormat() ? "kk:mm" : "h:mm", now));
    }

    final void updateWeather() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are asked, and the newest last-known fix wins. With no fix,
        // weather is cleared and the panel hidden.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (location == null || l.getTime() > location.getTime())) {
                location = l;
            }
        }
        if (location == null) {
            weather = null;
            updateWeatherView();
            return;
        }
        try {
            // Four decimals in Locale.US keep a point as the separator whatever the device locale,
            // e.g. 51.50736 becomes 51.5074.
            URL url = new URL(getString(R.string.weather_feed_url,
                    String.format(Locale.US, "%.4f", location.getLatitude()),
                    String.format(Locale.US, "%.4f", location.getLongitude())));
            app.trackEvent("weather", "requests", null);
            new WeatherFetchTask(this).execute(url);
        } catch (Exception e) {
            Logger.log(TAG, "ERROR: weather feed URL");
            Logger.logException(e);
        }
    }

    final void updateWeatherView() {
        View panel = findViewById(R.id.weather);
        if (weather == null || weather.tempC == null || weather.weatherCode == null) {
            panel.setVisibility(View.GONE);
            return;
        }
        // Only "F" picks the Fahrenheit fields; the low/high range is added only when both ends
        // exist, e.g. 21°C (15°C / 24°C).
        boolean fahrenheit = "F".equals(prefs.getString("prefWxUnits", "C"));
        Integer temp = fahrenheit ? weather.tempF : weather.tempC;
        Integer low = fahrenheit ? weather.minTempF : weather.minTempC;
        Integer high = fahrenheit ? weather.maxTempF : weather.maxTempC;
        String unit = fahrenheit ? "\u00b0F" : "\u00b0C";
        String text = temp + unit;
        if (low != null && high != null) {
            text += " (" + low + unit + " / " + high + unit + ")";
        }
        TextView tempView = (TextView) findViewById(R.id.weather_temp);
        tempView.setText(text);
        int colorIndex = colorIndex();
        tempView.setTextColor(TEXT_COLORS[colorIndex]);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Night is before 06:00 or from 18:00 on; it only changes the icon for codes 113 and 116.
        String condition = weatherCondition(weather.weatherCode, hour < 6 || hour >= 18);
        ((ImageView) findViewById(R.id.weather_icon)).setImageResource(drawableId("wx_" + colorKeys[colorIndex] + "_" + condition));
        panel.setVisibility(View.VISIBLE);
    }

    // the icon name of the feed's weather code
    static String weatherCondition(String code, boolean night) {
        int c;
        try {
            // code must not be null; updateWeatherView checks that first. trim allows spaces, and
            // a non-number falls back to cloudy.
            c = Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return "cloudy";
        }
        // Unlisted codes also give cloudy. For example, 113 at 20:00 counts as night and gives
        // clearnight.
        switch (c) {
            case 113:
                return night ? "clearnight" : "sunny";
            case 116:
                return night ? "clearnight" : "mostsunny";
            case 119:
                return "partcloudy";
            case 122:
                return "cloudy";
            case 143: case 248: case 260:
                return "haze";
            case 200: case 386: case 389: case 392: case 395:
                return "thunderstorm";
            case 176: case 263: case 266: case 281: case 293: case 296: case 353:
                return "literain";
            case 299: case 302: case 284: case 311: case 314: case 317: case 320: case 350: case 362: case 365:
            case 374: case 377:
                return "rain";
            case 305: case 308: case 356: case 359:
                return "bigrain";
            case 179: case 182: case 185: case 323: case 326: case 368:
                return "litesnow";
            case 227: case 230: case 329: case 332: case 335: case 338: case 371:
                return "snow";
            default:
                return "cloudy";
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the swipe detector and is still dispatched normally, so the buttons
        // keep working.
        swipeDetector.handleTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    // 1 up: brighter, 2 down: dimmer, by the distance swiped over the screen's height
    @Override
    public void onSwipe(int direction, float speed) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A negative value means the window follows the system brightness, taken here as 0.5. For
        // example, speed 480 on a 1920-pixel-high screen adds 0.25 on an upward swipe, so 0.5
        // becomes 0.75. The clamp to 0.05–1 keeps the screen from going fully dark.
        float brightness = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        float change = speed / getResources().getDisplayMetrics().heightPixels;
        brightness += direction == 1 ? change : -change;
        lp.screenBrightness = Math.max(0.05f, Math.min(1f, brightness));
        getWindow().setAttributes(lp);
    }

    static void onPowerConnected(WAClockFaceActivity activity) {
        // Keeps the screen on while charging; onPowerDisconnected clears the same flag.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    static void onPowerDisconnected(WAClockFaceActivity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // an alarm arrives from the alert notification
    private void onAlarmIntent(Intent intent) {
        Alarm ringing = intent.getParcelableExtra("intent.extra.alarm");
        if (ringing == null) {
            return;
        }
        alarm = ringing;
        // Needs a non-zero motion setting and a camera found by getMotionSensorType.
        if (app.getMotionSetting() != 0 && app.getMotionSensorType() != -1) {
            startActivityForResult(new Intent(this, MotionDetect.class), REQUEST_MOTION);
        } else {
            showAlarmDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other requests, or arriving after the alarm was snoozed or dismissed, are
        // ignored.
        if (requestCode != REQUEST_MOTION || alarm == null) {
            return;
        }
        if (resultCode == RESULT_MOTION_DETECTED) {
            snoozeAlarm();
        } else {
            showAlarmDialog();
        }
    }

    private void showAlarmDialog() {
        // Any earlier dialog is dismissed first so repeated alarms never stack dialogs.
        if (alarmDialog != null) {
            alarmDialog.dismiss();
        }
        // Not cancelable, so back cannot close it; only snooze or dismiss ends it.
        alarmDialog = new AlertDialog.Builder(this)
                .setTitle(alarm.getLabelOrDefault(this))
                .setMessage(app.is24HourFormat() ? alarm.formatTime24h() : alarm.formatTime12h())
                .setIcon(R.drawable.ic_notify_alarm)
                .setPositiveButton(R.string.ui_alarm_snooze, new ClockDialogOkListener(this))
                .setNegativeButton(R.string.ui_alarm_dismiss, new ClockDialogCancelListener(this))
                .setCancelable(false)
                .show();
        alarmDialogShown = true;
    }

    final void snoozeAlarm() {
        stopService(new Intent(this, AlarmAlertSounder.class));
        // prefAlarmSnooze is in minutes, default 10, which gives now + 600000 ms. The 1000L makes
        // the product a long.
        int minutes = Integer.parseInt(prefs.getString("prefAlarmSnooze", "10"));
        long snoozeTime = System.currentTimeMillis() + minutes * 60 * 1000L;
        AlarmController.saveSnoozeAlert(this, alarm.rowId, snoozeTime);
        app.trackEvent("alarms", "snoozes", null);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(snoozeTime);
        String text = getString(R.string.notify_alarm_snoozed, AlarmController.formatCalendarTime(this, c));
        ac builder = new ac(this);
        // alarm.rowId serves as both the broadcast's request code and the notification id. Each
        // alarm gets its own snooze notification, and dismissAlarm cancels by that id.
        builder.d = PendingIntent.getBroadcast(this, alarm.rowId, new Intent(AlarmAlertReceiver.CANCEL_SNOOZE), 0);
        ac notificationBuilder = builder.a(R.drawable.ic_notify_snooze).a(text).a();
        notificationBuilder.b = alarm.getLabelOrDefault(this);
        notificationBuilder.c = text;
        notificationBuilder.b(Notification.FLAG_AUTO_CANCEL);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(alarm.rowId, notificationBuilder.b());
        // With alarm cleared, later onActivityResult calls return early.
        alarm = null;
    }

    static void dismissAlarm(WAClockFaceActivity activity, boolean timedOut) {
        activity.stopService(new Intent(activity, AlarmAlertSounder.class));
        // A timeout leaves the notification in place; a user dismissal cancels it.
        if (activity.alarm != null && !timedOut) {
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(activity.alarm.rowId);
        }
        // The sound is stopped first, so it ends even with no dialog open, as after a timeout
        // during MotionDetect.
        if (activity.alarmDialog != null) {
            activity.alarmDialog.dismiss();
            activity.alarmDialog = null;
        }
        activity.alarmDialogShown = false;
        activity.alarm = null;
    }
}
