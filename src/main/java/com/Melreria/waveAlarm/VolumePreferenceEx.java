package com.Melreria.waveAlarm;

import android.content.Context;
import android.media.AudioManager;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * The alarm volume (prefVolume, the float AlarmAlertSounder plays at), set with a seek bar that a
 * VolumeController drives on the alarm stream while it plays a preview.
 */
public class VolumePreferenceEx extends DialogPreference {

    float volume = 1.0f;
    int soundResId = R.raw.sound_chime;
    private VolumeController controller;

    public VolumePreferenceEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        volume = getPersistedFloat(1.0f);
        controller = new VolumeController(this, getContext(), (SeekBar) view.findViewById(R.id.volume_seekbar),
                AudioManager.STREAM_ALARM);
    }

    // only one preview plays at a time
    final void onPreviewStarted(VolumeController started) {
        if (controller != null && controller != started) {
            controller.pausePreview();
        }
        controller = started;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (controller == null) {
            return;
        }
        if (positiveResult) {
            volume = controller.volumeScale;
            persistFloat(volume);
        }
        controller.restoreVolume();
        controller.release();
        controller = null;
    }
}
