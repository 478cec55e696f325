/*
 * Opens one of three sound pickers from the media type dialog, chosen by the tapped item's index:
 * the system ringtone picker, the app's music picker or its sound picker. Each is started for a
 * result with its own request code, 1001, 1002 or 1003, so the answers can be told apart, and the
 * current soundUri, when set, is passed so the picker can mark the existing choice.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.provider.MediaStore;

final class RingtonePickerListener implements DialogInterface.OnClickListener {
    final WASetAlarmActivity activity;

    RingtonePickerListener(WASetAlarmActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        String title;
        switch (which) {
            case 0:
                title = this.activity.getResources().getString(R.string.ui_media_ringtone_title);
                intent = new Intent("android.intent.action.RINGTONE_PICKER");
                // ringtones, notifications and alarms
                intent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_ALL);
                intent.putExtra("android.intent.extra.ringtone.TITLE", title);
                // These add Default and Silent entries to the system list.
                intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                intent.putExtra("android.intent.extra.ringtone.SHOW_SILENT", true);
                if (this.activity.soundUri != null) {
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", this.activity.soundUri);
                }
                this.activity.startActivityForResult(intent, 1001);
                break;
            case 1:
                // When the music picker is disabled, the upgrade dialog is shown instead of a
                // picker.
                if (this.activity.app.isMusicPickerEnabled()) {
                    title = this.activity.getResources().getString(R.string.ui_media_musicpicker_title);
                    intent = new Intent(this.activity.getApplicationContext(), MusicPicker.class);
                    intent.setAction("android.intent.action.PICK");
                    // The music picker is pointed at audio in the media store's external content.
                    intent.setData(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    intent.putExtra("MusicPickerTitle", title);
                    if (this.activity.soundUri != null) {
                        intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", this.activity.soundUri);
                    }
                    this.activity.startActivityForResult(intent, 1002);
                    // Returns rather than breaks; with nothing after the switch the effect is the
                    // same.
                    return;
                }
                this.activity.upgradeDialog.show();
                break;
            case 2:
                title = this.activity.getResources().getString(R.string.ui_media_soundpicker_title);
                intent = new Intent(this.activity.getApplicationContext(), SoundPicker.class);
                intent.putExtra("SoundPickerTitle", title);
                if (this.activity.soundUri != null) {
                    intent.putExtra("android.intent.extra.ringtone.EXISTING_URI", this.activity.soundUri);
                }
                this.activity.startActivityForResult(intent, 1003);
                break;
            // Any other index is ignored.
            default:
        }
    }
}
