/*
 * Creates the SQLite file wa-alarms.db at schema version 1, with one alarms table whose columns
 * match the keys AlarmController writes.
 */
package com.Melreria.waveAlarm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class AlarmDatabaseHelper extends SQLiteOpenHelper {
	public AlarmDatabaseHelper(Context ctx) {
		super(ctx, "wa-alarms.db", null, 1);
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE alarms (" +
			    "_id INTEGER PRIMARY KEY," +
			    "hour INTEGER, " +
			    "minutes INTEGER, " +
			    "daysofweek INTEGER, " +
			    "alarmtime INTEGER, " +
			    "enabled INTEGER, " +
			    "vibrate INTEGER, " +
			    "message TEXT, " +
			    "alert TEXT, " +
			    "alert_name TEXT" +
			    ")");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	  {
	    // Upgrading drops the table and recreates it empty, discarding every stored alarm.
	    db.execSQL("DROP TABLE IF EXISTS alarms");
	    onCreate(db);
	  }
	
}
