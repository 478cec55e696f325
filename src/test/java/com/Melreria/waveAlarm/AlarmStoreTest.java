/*
 * Exercises AlarmController against the alarm content provider and Robolectric's shadow
 * AlarmManager and NotificationManager. Each test adds alarms through AlarmController, reads them
 * back through the provider, and checks the scheduled trigger time, the snooze id returned by
 * getSnoozeAlarmId, and the notification posted under id -1. Some tests write provider rows
 * directly to reach states the controller would not produce, such as an alarm time already in the
 * past. RingingAlarmTest also uses newAlarm to build its alarm.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Alarms stored in the provider, scheduled in AlarmManager, with the status-bar notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so that any sound the code under test opens is reported as
        // playable, and no test depends on another having set the provider.
        Host.playableMedia();
    }

    /**
     * Builds an Alarm in memory only; nothing is stored until addAlarm is called. days is the
     * DaysOfWeek bitmask with Monday as bit 0, so 0 makes a one-shot alarm and 0x1f sets bits 0 to
     * 4, Monday to Friday.
     */
    static Alarm newAlarm(Context c, int hour, int minute, int days, boolean enabled) {
        Alarm a = new Alarm(c);
        a.hour = hour;
        a.minute = minute;
        a.repeat = new DaysOfWeek(days);
        a.enabled = enabled;
        return a;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void storedAlarmIsReadBackChangedAndRemoved() {
        Alarm a = newAlarm(app, 6, 45, 0x1f, true);
        a.label = "Work";
        a.vibrate = false;
        a.alert = Uri.parse("content://media/external/audio/media/7");
        a.alertName = "Song";
        // addAlarm fills in a.rowId, and every later lookup and update in this test goes through
        // that id.
        AlarmController.addAlarm(app, a);

        // Reads a fresh Alarm back from the provider, so each assertion below checks that the
        // field survived the round trip through the database.
        Alarm b = AlarmController.getAlarm(app, app.getContentResolver(), a.rowId);
        assertEquals(6, b.hour);
        assertEquals(45, b.minute);
        assertEquals(0x1f, b.repeat.getDaysBitmask());
        assertTrue(b.enabled);
        assertFalse(b.vibrate);
        assertEquals("Work", b.label);
        assertEquals(a.alert, b.alert);
        assertEquals("Song", b.alertName);
        // Exactly one row is expected because Robolectric gives each test a new application and an
        // empty database.
        Cursor c = AlarmController.getAlarmsCursor(app.getContentResolver());
        assertEquals(1, c.getCount());
        c.close();

        b.label = "Gym";
        b.hour = 7;
        // Writes back by b.rowId, which equals a.rowId, so the same row is changed and no new row
        // is added.
        AlarmController.updateAlarm(app, b);
        Alarm d = AlarmController.getAlarm(app, app.getContentResolver(), a.rowId);
        assertEquals("Gym", d.label);
        assertEquals(7, d.hour);

        AlarmController.deleteAlarm(app, a.rowId);
        // After deletion getAlarm yields null rather than throwing.
        assertNull(AlarmController.getAlarm(app, app.getContentResolver(), a.rowId));
    }

    @Test
    public void silentAlarmIsStoredAsSilent() {
        Alarm a = newAlarm(app, 6, 0, 0, false);
        a.alert = null;
        a.alertName = null;
        AlarmController.addAlarm(app, a);
        Alarm b = AlarmController.getAlarm(app, app.getContentResolver(), a.rowId);
        // With a null alert the row is read back marked silent, and alertName is replaced by the
        // localized silent summary rather than staying null.
        assertTrue(b.silent);
        assertNull(b.alert);
        assertEquals(app.getString(R.string.ui_alarm_silent_summary), b.alertName);
    }

    @Test
    public void nextAlertIsScheduledAndCancelledWithTheNotification() {
        Alarm a = newAlarm(app, 7, 0, 0, true);
        // addAlarm returns the trigger time it computed, and the shadow AlarmManager must hold
        // exactly that time as the next alarm.
        long time = AlarmController.addAlarm(app, a);
        assertEquals(time, alarms().getNextScheduledAlarm().triggerAtTime);
        assertNotNull(shadowOf(Host.notifications()).getNotification(-1));

        // Disabling the only enabled alarm must cancel both the scheduled alarm and the
        // notification, not just update the row.
        AlarmController.enableAlarm(app, a.rowId, false);
        assertNull(alarms().peekNextScheduledAlarm());
        assertNull(shadowOf(Host.notifications()).getNotification(-1));
        assertFalse(AlarmController.getAlarm(app, app.getContentResolver(), a.rowId).enabled);
        assertEquals(0, AlarmController.getEnabledAlarmCount(app));
    }

    @Test
    public void savedSnoozeIsScheduledFirstAndCancelSnoozeClearsIt() {
        Alarm a = newAlarm(app, 7, 0, 0, true);
        AlarmController.addAlarm(app, a);
        // 5 * 60000 is 300000 ms, five minutes from now.
        long snooze = System.currentTimeMillis() + 5 * 60000;
        AlarmController.saveSnoozeAlert(app, a.rowId, snooze);
        assertEquals(snooze, alarms().peekNextScheduledAlarm().triggerAtTime);
        assertEquals(a.rowId, AlarmController.getSnoozeAlarmId(app));

        // AlarmAlertReceiver handles CANCEL_SNOOZE. A broadcast is delivered only when the main
        // looper runs, which is why the idle call follows.
        app.sendBroadcast(new android.content.Intent(AlarmAlertReceiver.CANCEL_SNOOZE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // -1 means no snooze is saved. Afterwards the schedule must hold some other trigger time,
        // the alarm's own, instead of the snooze.
        assertEquals(-1, AlarmController.getSnoozeAlarmId(app));
        assertTrue(alarms().peekNextScheduledAlarm().triggerAtTime != snooze);
    }

    @Test
    public void expiredOneShotAlarmIsDisabled() {
        Alarm a = newAlarm(app, 7, 0, 0, true);
        AlarmController.addAlarm(app, a);
        ContentValues v = new ContentValues();
        v.put("alarmtime", System.currentTimeMillis() - 60000);
        // Writes the alarmtime column one minute (60000 ms) in the past directly through the
        // provider, skipping the controller, which would compute a future time.
        app.getContentResolver().update(ContentUris.withAppendedId(AlarmColumns.CONTENT_URI, a.rowId), v, null, null);

        AlarmController.disableExpiredAlarms(app);
        assertFalse(AlarmController.getAlarm(app, app.getContentResolver(), a.rowId).enabled);
    }

    @Test
    public void repeatingAlarmGoesToItsNextDay() {
        Calendar now = Calendar.getInstance();
        // only the day after tomorrow (DaysOfWeek counts Monday as day 0)
        int dayAfterTomorrow = (now.get(Calendar.DAY_OF_WEEK) + 5 + 2) % 7;
        // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; adding 5 modulo 7 turns it
        // into a Monday = 0 index, and adding 2 more moves two days on. On a Wednesday (4): (4 + 5
        // + 2) % 7 = 4, which is Friday. The hour and minute are the current ones, so today can
        // never qualify and only that bit is set.
        Calendar c = AlarmController.calculateAlarmCalendar(now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), new DaysOfWeek(1 << dayAfterTomorrow));
        Calendar expected = (Calendar) now.clone();
        expected.add(Calendar.DAY_OF_YEAR, 2);
        // Only the day of the year is compared, so the time fields the calculation sets do not
        // matter. Calendar.add rolls over into the next year when needed.
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), c.get(Calendar.DAY_OF_YEAR));

        // a one-shot time that has passed today is tomorrow
        Calendar past = AlarmController.calculateAlarmCalendar(now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), new DaysOfWeek(0));
        // The current hour and minute cannot be a later instant today, so any future result shows
        // the time was moved on to a later day.
        assertTrue(past.getTimeInMillis() > System.currentTimeMillis());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void providerChangesOnlyOneAlarmById() {
        // A delete on the collection URI, with no id appended, must throw
        // UnsupportedOperationException.
        app.getContentResolver().delete(AlarmColumns.CONTENT_URI, null, null);
    }

    @Test
    public void providerQueryByIdKeepsTheCallersSelection() {
        Alarm a = newAlarm(app, 7, 0, 0, false);
        AlarmController.addAlarm(app, a);
        Uri one = ContentUris.withAppendedId(AlarmColumns.CONTENT_URI, a.rowId);
        // The alarm is disabled, so the caller's "enabled=1" must be combined with the id and
        // match nothing, while "enabled=0" matches the row. A provider that ignored the selection
        // would return one row both times.
        Cursor c = app.getContentResolver().query(one, AlarmColumns.QUERY_COLUMNS, "enabled=1", null, null);
        assertEquals(0, c.getCount());
        c.close();
        c = app.getContentResolver().query(one, AlarmColumns.QUERY_COLUMNS, "enabled=0", null, null);
        assertEquals(1, c.getCount());
        c.close();
        // Adding a disabled alarm must leave no savedSnoozeId key in the default shared
        // preferences.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("savedSnoozeId"));
    }
}
