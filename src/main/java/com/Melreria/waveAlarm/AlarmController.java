/*
 * Stores alarms through the AlarmColumns content provider and keeps at most one pending
 * AlarmManager alert, aimed at the saved snooze or, failing that, the soonest enabled alarm.
 * Adding, updating, deleting and enabling alarms, and saveSnoozeAlert, all end in setNextAlert.
 * setNextAlert reads the snooze from default SharedPreferences under savedSnoozeId and
 * savedSnoozeTime. An ongoing notification is shown while an alert is scheduled and removed when
 * none is, and trigger times come from calculateAlarmCalendar.
 */
package com.Melreria.waveAlarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.support.v4.app.ac;
import android.text.format.DateFormat;

import java.util.Calendar;

public class AlarmController {
	private static final String TAG = AlarmController.class.getSimpleName();
	
	/**
	 * Writes the new row id back into inAlarm, then derives the trigger time from hour, minute and
	 * repeat. If an enabled alarm fires before the saved snooze, that snooze is dropped, so
	 * setNextAlert schedules this alarm instead.
	 */
	public static long addAlarm(Context inContext, Alarm inAlarm) {
		ContentResolver resolver = inContext.getContentResolver();
		ContentValues values = createContentValues(inAlarm);
		Uri uri = resolver.insert(AlarmColumns.CONTENT_URI, values);
		inAlarm.rowId = (int)ContentUris.parseId(uri);
		long alarmTime = calculateAlarmTime(inAlarm);
		if (inAlarm.enabled) {
			clearSnoozeIfBefore(inContext, alarmTime);
		}
		setNextAlert(inContext);
		return alarmTime;
	}

	/**
	 * An id of -1 is ignored. The alarm's own snooze is cleared first so its preferences and
	 * notification do not outlive the row.
	 */
	public static void deleteAlarm(Context inContext, int inId) {
		Uri uri;
		ContentResolver resolver;
		if (inId != -1) {
			resolver = inContext.getContentResolver();
			clearSnoozeAlert(inContext, inId);
			uri = ContentUris.withAppendedId(AlarmColumns.CONTENT_URI, inId);
			resolver.delete(uri, "", null);
			setNextAlert(inContext);
		}
	}

	public static Cursor getAlarmsCursor(ContentResolver inContentResolver) {
		return inContentResolver.query(AlarmColumns.CONTENT_URI, AlarmColumns.QUERY_COLUMNS,
				null, null, "hour, minutes ASC");
	}

	private static Cursor getEnabledAlarmsCursor(ContentResolver inContentResolver) {
		return inContentResolver.query(AlarmColumns.CONTENT_URI, AlarmColumns.QUERY_COLUMNS,
				"enabled=1", null, null);
	}

	/**
	 * Keys match the AlarmDatabaseHelper columns. rowId is not written, so an insert gets a fresh
	 * id and an update keeps the one in its URI. A null alert or alertName is stored as silent.
	 */
	private static ContentValues createContentValues(Alarm inAlarm) {
		ContentValues values = new ContentValues(8);
		values.put("enabled", inAlarm.enabled ? 1 : 0);
		values.put("hour", inAlarm.hour);
		values.put("minutes", inAlarm.minute);
		values.put("alarmtime", inAlarm.timeInMillis);
		values.put("daysofweek", inAlarm.repeat.getDaysBitmask());
		values.put("vibrate", inAlarm.vibrate);
		values.put("message", inAlarm.label);
		values.put("alert", inAlarm.alert == null ? "silent" : inAlarm.alert.toString());
		values.put("alert_name", inAlarm.alertName == null ? "silent" : inAlarm.alertName);
		return values;
	}

	/**
	 * Clears only when the alarm is strictly earlier than the snooze, e.g. an alarm at 07:05
	 * against a snooze at 07:10. With no snooze saved, the default 0 is read and nothing is
	 * cleared.
	 */
	private static void clearSnoozeIfBefore(Context inContext, long inAlarmTimeMillis) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(inContext);
		long snoozeTime = prefs.getLong("savedSnoozeTime", 0);
		if (inAlarmTimeMillis < snoozeTime)
			clearSnoozePreferences(inContext, prefs);
	}

	public static Alarm getAlarm(Context inContext, ContentResolver inContentResolver, int inAlarmId) {
		Uri uri = ContentUris.withAppendedId(AlarmColumns.CONTENT_URI, inAlarmId);
		String[] columns = AlarmColumns.QUERY_COLUMNS;
		Cursor cursor = inContentResolver.query(uri, columns,
				null, null, null);
		Alarm alarm = null;
		if (cursor != null) {

			if (cursor.moveToFirst()) {
				alarm = new Alarm(inContext, cursor);
			}

			cursor.close();
		}

		return alarm;
	}

	/**
	 * When the alarm is enabled, its own snooze is dropped, as is any other snooze later than the
	 * new trigger time, before the alert is rescheduled.
	 */
	public static long updateAlarm(Context inContext, Alarm inAlarm) {
		ContentResolver resolver = inContext.getContentResolver();
		ContentValues values = createContentValues(inAlarm);
		Uri uri = ContentUris.withAppendedId(AlarmColumns.CONTENT_URI, inAlarm.rowId);
		resolver.update(uri, values, null, null);
		long alarmTime = calculateAlarmTime(inAlarm);
		if (inAlarm.enabled) {
			clearSnoozeAlert(inContext, inAlarm.rowId);
			clearSnoozeIfBefore(inContext, alarmTime);
		}
		setNextAlert(inContext);
		return alarmTime;
	}

	/**
	 * An unknown id makes getAlarm return null, so nothing is written, but setNextAlert still
	 * runs.
	 */
	public static void enableAlarm(Context inContext, int inAlarmId, boolean inEnableAlert) {
		ContentResolver resolver = inContext.getContentResolver();
		Alarm alarm =
		getAlarm(inContext, resolver, inAlarmId);
		enableAlarmInternal(inContext, alarm, inEnableAlert);
		setNextAlert(inContext);
	}

	/**
	 * Only updates the row, so callers follow with setNextAlert. Enabling a one-shot alarm stores
	 * its next trigger time, while a repeating one stores 0 so getNextAlarm recomputes it each
	 * time. Disabling keeps alarmtime and drops the alarm's snooze if it owns one.
	 */
	private static void enableAlarmInternal(Context inContext, Alarm inAlarm, boolean inEnableAlarm) {
		Uri uri;
		ContentResolver resolver;
		if (inAlarm == null) {
			return;
		} else {
			boolean repeating;
			resolver = inContext.getContentResolver();
			ContentValues values = 
			new ContentValues(2);
			values.put("enabled", inEnableAlarm ? 1 : 0);
			if (inEnableAlarm) {
				repeating = inAlarm.repeat.isRepeating();
				long alarmTime;
				if (!repeating) {
					alarmTime = calculateAlarmTime(inAlarm);
				} else {
					alarmTime = 0;
				}
				values.put("alarmtime", alarmTime);
			} else {
				clearSnoozeAlert(inContext, inAlarm.rowId);
			}
			uri = ContentUris.withAppendedId(AlarmColumns.CONTENT_URI, inAlarm.rowId);
			resolver.update(uri, values, null, null);
		}
	}

	public static int getEnabledAlarmCount(Context inContext) {

		ContentResolver resolver = inContext.getContentResolver();
		int count = 0;
		Cursor cursor =
		getEnabledAlarmsCursor(resolver);
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}

		return count;
	}

	/**
	 * A stored time of 0 marks a repeating alarm and is recomputed. A non-zero time before now is
	 * an expired one-shot: it is disabled in the database and skipped, because continue in a
	 * do-while still advances the cursor. E.g. at noon, a repeating 06:30, a one-shot from
	 * yesterday and a one-shot at 22:00 today give the 22:00 alarm.
	 */
	public static Alarm getNextAlarm(Context inContext) {
		long earliestTime = Long.MAX_VALUE;
		long now = System.currentTimeMillis();
		Alarm alarm = null;
		ContentResolver resolver = inContext.getContentResolver();
		Cursor cursor =
		getEnabledAlarmsCursor(resolver);
		if (cursor != null) {  
			if (cursor.moveToFirst())
				do {
					Alarm candidate =
					new Alarm(inContext, cursor);
					if (candidate.timeInMillis == 0) {
						candidate.timeInMillis = calculateAlarmTime(candidate);
					} else if (candidate.timeInMillis < now) {
						enableAlarmInternal(inContext, candidate, false);
						continue;
					}
					if (candidate.timeInMillis < earliestTime) {
						earliestTime = candidate.timeInMillis;
						alarm = candidate;
					}

				}
				while (cursor.moveToNext());

			cursor.close();
		}

		return alarm;
	}

	/**
	 * Uses the same expiry rule as getNextAlarm but does not reschedule through setNextAlert.
	 */
	public static void disableExpiredAlarms(Context inContext) {
		long now;
		ContentResolver resolver = inContext.getContentResolver();
		Cursor cursor =
				getEnabledAlarmsCursor(resolver);
		now = System.currentTimeMillis();
		if (cursor.moveToFirst())
			do {
				Alarm alarm = new Alarm(inContext, cursor);
				if (alarm.timeInMillis != 0) {
					if (alarm.timeInMillis < now) {
						enableAlarmInternal(inContext, alarm, false);
					}
				}
			}
			while (cursor.moveToNext());
		cursor.close();
	}

	/**
	 * The snoozed alarm is rescheduled at the snooze time, and its timeInMillis is overwritten so
	 * the broadcast carries that time. If its row is gone, the soonest enabled alarm is used
	 * instead. With no alarm at all, the pending broadcast is cancelled and the notification
	 * hidden.
	 */
	public static void setNextAlert(Context inContext) {
		Alarm alarm = null;
		long snoozeTime = 0;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(inContext);
		int snoozeId = prefs.getInt("savedSnoozeId", -1);
		boolean snoozeSet;
		if (snoozeId != -1) {

			snoozeTime = prefs.getLong("savedSnoozeTime", -1);
			ContentResolver resolver = inContext.getContentResolver();
			alarm = getAlarm(inContext, resolver, snoozeId);
			if (alarm != null) {

				alarm.timeInMillis = snoozeTime;
				setAlert(inContext, alarm, snoozeTime);
				snoozeSet = true;
			}else{
				snoozeSet = false;
			}
		} else {
			snoozeSet = false;
		}

		if (!snoozeSet) {
			alarm =
			getNextAlarm(inContext);
			if (alarm != null) {

				setAlert(inContext, alarm, alarm.timeInMillis);
			} else {
				AlarmManager alarmManager = (AlarmManager) inContext.getSystemService(Context.ALARM_SERVICE);
				// Cancelling finds setAlert's broadcast because the action and request code 0
				// match; extras play no part in PendingIntent matching.
				Intent intent =
				new Intent("com.Melreria.waveAlarm.ALARM_ALERT");
				PendingIntent pendingIntent =
				PendingIntent.getBroadcast(inContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				alarmManager.cancel(pendingIntent);
				setAlarmNotification(inContext, false);
			}
		}
	}

	/**
	 * Schedules the alert broadcast for the given alarm at the given time.
	 */
	private static void setAlert(Context context, Alarm alarm, long atTime) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.Melreria.waveAlarm.ALARM_ALERT");
		// The alarm is passed as raw parcel bytes
		Parcel p = Parcel.obtain();
		alarm.writeToParcel(p, 0);
		p.setDataPosition(0);
		byte[] rawAlarm = p.marshall();
		intent.putExtra("intent.extra.alarm_raw", rawAlarm); 
		
		// FLAG_CANCEL_CURRENT with the same action and request code replaces any earlier pending
		// broadcast, so each call supersedes the previous alert.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT); 
		alarmManager.set(AlarmManager.RTC_WAKEUP, atTime, pendingIntent);
		setAlarmNotification(context, true);
	}

	/**
	 * An id of -1 clears the snooze instead. commit writes synchronously, so setNextAlert reads
	 * the new values.
	 */
	static void saveSnoozeAlert(Context c, int alarmId, long time) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		if (alarmId == -1) {
			clearSnoozePreferences(c, prefs);
		}else{
			SharedPreferences.Editor ed = prefs.edit();
			ed.putInt("savedSnoozeId", alarmId);
			ed.putLong("savedSnoozeTime", time);
			ed.commit();
			
		}
		setNextAlert(c);
	}

	/**
	 * Clears only a snooze owned by this alarm; another alarm's snooze stays.
	 */
	static void clearSnoozeAlert(Context c, int id) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
		int savedId = prefs.getInt("savedSnoozeId", -1);
		if (savedId == -1 || savedId != id) {
			return;
		}
		clearSnoozePreferences(c, prefs);
	}

	public static int getSnoozeAlarmId(Context c) {
		return PreferenceManager.getDefaultSharedPreferences(c).getInt("savedSnoozeId", -1);
	}

	/**
	 * Cancels any notification with the snoozed alarm's id, then removes both keys so that
	 * savedSnoozeId reads back as -1.
	 */
	private static void clearSnoozePreferences(Context c, SharedPreferences prefs) {
		int alarmId = prefs.getInt("savedSnoozeId", -1);
		if (alarmId != -1) {
			((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(alarmId);
		}
		SharedPreferences.Editor ed = prefs.edit();
		ed.remove("savedSnoozeId");
		ed.remove("savedSnoozeTime");
		ed.commit();
	}

	/**
	 * Notification id -1 is used for both posting and cancelling, and tapping the notification
	 * opens WAAlarmsActivity.
	 */
	private static void setAlarmNotification(Context c, boolean show) {
		NotificationManager nm = ((NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE));
		if (show) {
			Intent i = new Intent(c, WAAlarmsActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			PendingIntent pendI = PendingIntent.getActivity(c, 0, i,
					PendingIntent.FLAG_CANCEL_CURRENT);
			ac ncb = new ac(c);
		        ncb.d = pendI;
		        ac builder = ncb.a(R.drawable.ic_notify_alarm).a(c.getText(R.string.notify_alarm_active_text)).a();
		        builder.b = c.getText(R.string.notify_alarm_title);
		        builder.b(Notification.FLAG_ONGOING_EVENT);
		        builder.c = c.getText(R.string.notify_alarm_active_text);
		        Notification n = builder.b();
		        // Ongoing notification that cannot be cleared
		        n.flags |= Notification.FLAG_NO_CLEAR;
		        nm.notify(-1, n);
		}
		else {
		      nm.cancel(-1);
		}
	}

	private static long calculateAlarmTime(Alarm alarm) {
		Calendar calendar = calculateAlarmCalendar(alarm.hour, alarm.minute, 
				alarm.repeat);
		return calendar.getTimeInMillis();
	}
	
	/**
	 * Moves to tomorrow when the requested minute has already come (the current minute counts as
	 * passed) and zeroes the seconds. It then skips ahead to the first selected weekday; a mask
	 * with no days returns -1 and adds nothing. E.g. on Tuesday at 08:00, 07:30 on Monday only
	 * gives Wednesday 07:30, then 5 more days, so Monday 07:30.
	 */
	static Calendar calculateAlarmCalendar(int inHour, int inMinute, DaysOfWeek inDaysOfWeek) {
		int currentHour;
		Calendar c;
		int currentMinute;
		c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());

		// If the time has already passed, add a day.
		currentHour = c.get(Calendar.HOUR_OF_DAY);
		currentMinute = c.get(Calendar.MINUTE);
		if ((inHour < currentHour)
				|| ((inHour == currentHour) && (inMinute <= currentMinute))) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}

		c.set(Calendar.HOUR_OF_DAY, inHour);
		c.set(Calendar.MINUTE, inMinute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		int addDays = inDaysOfWeek.daysUntilNextAlarm(c);
		if (addDays > 0) {
			c.add(Calendar.DAY_OF_WEEK, addDays);
		}

		return c;
	}
	
	static String getFormattedAlarmTime(Context context, int inHour, int inMinute, DaysOfWeek inDaysOfWeek) {
		Calendar calendar = calculateAlarmCalendar(inHour, inMinute,
				inDaysOfWeek);
		return formatCalendarTime(context, calendar);
	}
	
	/**
	 * A null calendar yields an empty string; otherwise a 24-hour or 12-hour pattern follows the
	 * device setting.
	 */
	static String formatCalendarTime(Context inContext, Calendar inCalendar) {
		String str = "kk:mm";
		if (!DateFormat.is24HourFormat(inContext)) {
			str = "h:mm aa";
		}
		if (inCalendar == null) {
			return "";
		}
		return (String) DateFormat.format(str, inCalendar);
	}

}
