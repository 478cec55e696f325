/*
 * Lists the sounds in ui_sound_names, pairing each with an android.resource uri built from the
 * resource id at the same index of ui_sound_files. A tap stores the position and uri in
 * selectedPosition and selectedUri. It then replaces any playing preview on the alarm stream and
 * refreshes the adapter. The OK and Cancel listeners act on those fields, and onPause stops any
 * preview.
 */
package com.Melreria.waveAlarm;

import android.app.ListActivity;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.logging.util.Logger;

/**
 * Picks one of the app's own sounds. A tap selects the sound and plays it; OK returns its uri and
 * name, Cancel returns nothing.
 */
public class SoundPicker extends ListActivity {

    private static final String TAG = SoundPicker.class.getSimpleName();

    /**
     * -1 means no row is playing or selected.
     */
    int playingPosition = -1;
    int selectedPosition = -1;
    Uri selectedUri;
    String[] soundNames;
    private Uri[] soundUris;
    private MediaPlayer player;
    private SoundPickerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_picker);
        setTitle(getIntent().getStringExtra("SoundPickerTitle"));

        soundNames = getResources().getStringArray(R.array.ui_sound_names);
        TypedArray files = getResources().obtainTypedArray(R.array.ui_sound_files);
        soundUris = new Uri[soundNames.length];
        for (int i = 0; i < soundNames.length; i++) {
            // An entry that is not a resource yields id 0 in its uri. The TypedArray is recycled
            // once every id has been read.
            soundUris[i] = Uri.parse("android.resource://" + getPackageName() + '/' + files.getResourceId(i, 0));
        }
        files.recycle();

        adapter = new SoundPickerAdapter(this, this, soundNames);
        setListAdapter(adapter);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        Uri existing = getIntent().getParcelableExtra("android.intent.extra.ringtone.EXISTING_URI");
        // Uri.equals(null) is false, so no row is preselected when the extra is absent.
        for (int i = 0; i < soundUris.length; i++) {
            if (soundUris[i].equals(existing)) {
                select(i);
                getListView().setItemChecked(i, true);
            }
        }

        findViewById(R.id.sound_ok).setOnClickListener(new SoundPickerOkListener(this));
        findViewById(R.id.sound_cancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        select(position);
        // The old player is released before the new one starts, so at most one preview plays.
        // playingPosition stays -1 unless start succeeds.
        stopPlaying();
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setDataSource(this, selectedUri);
            player.prepare();
            player.start();
            playingPosition = position;
        } catch (Exception e) {
            Logger.log(TAG, "ERROR: Could not play " + selectedUri);
            Logger.logException(e);
            // On failure selectedUri still holds the tapped sound, so OK returns it even though it
            // did not play.
            stopPlaying();
        }
        adapter.notifyDataSetChanged();
    }

    private void select(int position) {
        selectedPosition = position;
        selectedUri = soundUris[position];
    }

    @Override
    protected void onPause() {
        stopPlaying();
        super.onPause();
    }

    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingPosition = -1;
    }
}
