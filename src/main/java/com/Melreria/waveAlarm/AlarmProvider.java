/*
 * Serves the alarms table of AlarmDatabaseHelper, sorting each uri into the whole table or one row
 * by numeric id. Queries accept both forms and narrow by id for the single-row form. Inserts
 * accept only the table uri. Updates and deletes accept only a single-row uri and ignore the
 * caller's selection. Every change notifies the resolver so cursors watching the uri can reload.
 */
package com.Melreria.waveAlarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;

/**
 * Serves the alarms table of AlarmDatabaseHelper: all rows or one row by id. Only a single row,
 * named by id, is updated or deleted.
 */
public class AlarmProvider extends ContentProvider {

    private static final int ALARMS = 1;
    private static final int ALARM_ID = 2;

    /**
     * '#' matches digits only, so a path like alarm/abc gets NO_MATCH and every method below
     * throws for it.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(AlarmColumns.CONTENT_URI.getAuthority(), "alarm", ALARMS);
        matcher.addURI(AlarmColumns.CONTENT_URI.getAuthority(), "alarm/#", ALARM_ID);
    }

    private AlarmDatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new AlarmDatabaseHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (matcher.match(uri)) {
            case ALARMS:
                break;
            case ALARM_ID:
                // The id is ANDed onto any caller selection and bound after the caller's own
                // arguments, e.g. alarm/5 with selection enabled=1 becomes (enabled=1) AND (_id=?)
                // with "5" last.
                selection = DatabaseUtils.concatenateWhere(selection, "_id=?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                        new String[]{uri.getLastPathSegment()});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor c = dbHelper.getReadableDatabase().query("alarms", projection, selection,
                selectionArgs, null, null, sortOrder);
        // Registering the request uri lets the notifyChange calls in insert, update and delete
        // reach this cursor's observers.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case ALARMS:
                return "vnd.android.cursor.dir/alarms";
            case ALARM_ID:
                return "vnd.android.cursor.item/alarms";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (matcher.match(uri) != ALARMS) {
            throw new IllegalArgumentException("Cannot insert into URI " + uri);
        }
        long rowId = dbHelper.getWritableDatabase().insert("alarms", null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes an exception here instead of
        // a uri.
        if (rowId < 0) {
            throw new IllegalStateException("Failed to insert row into " + uri);
        }
        Uri newUri = ContentUris.withAppendedId(AlarmColumns.CONTENT_URI, rowId);
        getContext().getContentResolver().notifyChange(newUri, null);
        return newUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The caller's selection and args are not used; the id from the uri is the only filter.
        int count = dbHelper.getWritableDatabase().update("alarms", values, "_id=?",
                new String[]{rowIdOf(uri)});
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete("alarms", "_id=?",
                new String[]{rowIdOf(uri)});
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * A table uri or an unmatched uri throws before any database work, so update and delete only
     * reach the one named row.
     */
    private static String rowIdOf(Uri uri) {
        if (matcher.match(uri) != ALARM_ID) {
            throw new UnsupportedOperationException("Only one alarm, named by id, can be changed: " + uri);
        }
        return uri.getLastPathSegment();
    }
}
