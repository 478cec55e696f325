/*
 * Handles the sound picker's OK button by returning the selected URI, with the sound's name under
 * SoundPickerName, and closing the picker.
 */
package com.Melreria.waveAlarm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SoundPickerOkListener implements View.OnClickListener {
    final SoundPicker picker;

    SoundPickerOkListener(SoundPicker p) {
        this.picker = p;
    }

    public final void onClick(View view) {
        // A negative position means nothing is selected; the click is ignored and the picker stays
        // open.
        if (picker.selectedPosition >= 0) {
            Intent intent = new Intent().setData(picker.selectedUri);
            intent.putExtra("SoundPickerName", picker.soundNames[picker.selectedPosition]);
            picker.setResult(Activity.RESULT_OK, intent);
            picker.finish();
        }
    }
}
