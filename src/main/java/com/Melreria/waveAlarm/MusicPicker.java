/*
 * Shows the audio tracks at the intent's data uri, sorted by title, and pre-checks the one
 * matching the existing-uri extra. A tap returns that track's uri, rebuilt from the list uri and
 * the row id. The cursor opened in onCreate stays open until onDestroy closes it.
 */
package com.Melreria.waveAlarm;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the music tracks of the intent's uri; a tap returns the track's uri.
 */
public class MusicPicker extends ListActivity {

    private static final String[] COLUMNS = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST};

    private Uri tracksUri;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("MusicPickerTitle"));
        tracksUri = getIntent().getData();
        cursor = getContentResolver().query(tracksUri, COLUMNS, null, null, MediaStore.Audio.Media.TITLE);
        setListAdapter(new SimpleCursorAdapter(this, R.layout.music_picker_item, cursor,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                new int[]{android.R.id.text1, android.R.id.text2}));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        Uri existing = getIntent().getParcelableExtra("android.intent.extra.ringtone.EXISTING_URI");
        // The prefix test stops an existing uri from another collection being matched by id alone.
        // For example, existing tracksUri plus /42 parses to 42 and checks the row whose _id is
        // 42.
        if (cursor != null && existing != null && existing.toString().startsWith(tracksUri.toString())) {
            long existingId = ContentUris.parseId(existing);
            // moveToPosition returns false past the last row, which ends the loop. Column 0 is
            // _ID, the first entry of COLUMNS.
            for (int i = 0; cursor.moveToPosition(i); i++) {
                if (cursor.getLong(0) == existingId) {
                    getListView().setItemChecked(i, true);
                }
            }
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        setResult(RESULT_OK, new Intent().setData(ContentUris.withAppendedId(tracksUri, id)));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }
}
