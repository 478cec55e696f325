/*
 * Holds one alarm's settings and moves them between a database row, a Parcel and display strings.
 * An alarm is built from a cursor row, from a Parcel filled by writeToParcel, or as a new default
 * set to the current hour and minute. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and the cursor constructor depends on a fixed column order.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import java.util.Calendar;

public final class Alarm implements Parcelable{
	
	private static final String logTag = Alarm.class.getSimpleName();

	public int rowId;
    public boolean enabled;
    public int hour;
    public int minute;
    /**
     * Days the alarm repeats on, rebuilt from an int bitmask and written back through
     * getDaysBitmask; the default constructor starts it at 0.
     */
    public DaysOfWeek repeat;
    public long timeInMillis;
    public String label;
    public Uri alert;
    public String alertName;
    public boolean vibrate;
    /**
     * Set from the cursor only when the stored alert string is "silent", in which case alert stays
     * null.
     */
    public boolean silent;

    public Alarm(Context context, Cursor c) {
        // Columns are read by position: 0 id, 1 hour, 2 minute, 3 repeat bitmask, 4 time in
        // millis, 5 enabled, 6 vibrate, 7 label, 8 alert URI string, 9 alert name; changing the
        // query's column order breaks this.
        rowId = c.getInt(0);
        enabled = c.getInt(5) == 1;
        hour = c.getInt(1);
        minute = c.getInt(2);
        repeat = new DaysOfWeek(c.getInt(3));
        timeInMillis = c.getLong(4);
        vibrate = c.getInt(6) == 1;
        label = c.getString(7);
        String alert = c.getString(8);
        // Handle special alarm alert tags first
        if ("silent".equals(alert)) {
            silent = true;
            this.alert = null;
            alertName = context.getString(R.string.ui_alarm_silent_summary);
        } else {
            if (alert != null && alert.length() != 0) {
                this.alert = Uri.parse(alert);
                alertName = c.getString(9);
            }

            // Reached when the stored string was null or empty, so a non-silent alarm always
            // leaves this constructor with a non-null alert.
            if (this.alert == null) {
                // No alert stored, so fall back to the system default ringtone.
                this.alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                alertName = RingtoneManager.getRingtone(context, this.alert).getTitle(context);
            }
        }
    }

    public Alarm(Parcel p) {
        rowId = p.readInt();
        enabled = p.readInt() == 1;
        hour = p.readInt();
        minute = p.readInt();
        repeat = new DaysOfWeek(p.readInt());
        timeInMillis = p.readLong();
        vibrate = p.readInt() == 1;
        label = p.readString();
        alert = p.readParcelable(null);
        silent = p.readInt() == 1;
        alertName = p.readString();
    }

    // Creates a default alarm at the current time.
    public Alarm(Context context) {
        // rowId is -1 because this alarm was not read from a cursor; enabled stays false and label
        // null, so getLabelOrDefault returns the default label.
        rowId = -1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        vibrate = true;
        repeat = new DaysOfWeek(0);
        alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        alertName = RingtoneManager.getRingtone(context, alert).getTitle(context);
    }

    // A convenience method to shorten the code for getting the label or default if it's empty.
    public final String getLabelOrDefault(Context context) {
        // Null and empty labels both fall back to the string resource.
        if (label == null || label.length() == 0) {
            return context.getString(R.string.ui_alarm_deflabel); // default label
        }

        return label;
    }

    // A convenience method to format the time in 12 hour format.
    public final String formatTime12h() {
        Calendar c = Calendar.getInstance();

        // Set the time into the calendar
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        
        // Only hour and minute are replaced, so the date stays today, which the pattern ignores;
        // hour 14, minute 5 gives 2:05 followed by the AM/PM part.
        return DateFormat.format("h:mm AA", c).toString();
    }

    public final String formatTime24h() {
        Calendar c = Calendar.getInstance();

        // Set the time into the calendar
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);

        // kk shows the hour in 24-hour form, so hour 14, minute 5 gives 14:05.
        return DateFormat.format("kk:mm", c).toString();
    }

    public static final Parcelable.Creator CREATOR = new AlarmCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowId);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(hour);
        dest.writeInt(minute);
        // Write order must match Alarm(Parcel) read for read; repeat goes out as its bitmask and
        // booleans as 0 or 1.
        dest.writeInt(repeat.getDaysBitmask());
        dest.writeLong(timeInMillis);
        dest.writeInt(vibrate ? 1 : 0);
        dest.writeString(label);

        dest.writeParcelable(alert, flags);
        dest.writeInt(silent ? 1 : 0);
        dest.writeString(alertName);
    }

}
