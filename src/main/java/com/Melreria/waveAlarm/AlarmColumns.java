package com.Melreria.waveAlarm;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The alarms table as the provider serves it. QUERY_COLUMNS is in the order Alarm(Context, Cursor)
 * reads a row.
 */
public final class AlarmColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.Melreria.waveAlarm/alarm");

    public static final String[] QUERY_COLUMNS = {_ID, "hour", "minutes", "daysofweek", "alarmtime",
            "enabled", "vibrate", "message", "alert", "alert_name"};
}
