/*
 * Click handler that closes the SoundPicker it was built with, setting RESULT_CANCELED before
 * finish() so that result is in place when the activity returns to its caller.
 */
package com.Melreria.waveAlarm;

import android.app.Activity;
import android.view.View;

final class CancelClickListener
    implements View.OnClickListener
{

    CancelClickListener(final SoundPicker picker)
    {
        super();
        this.picker = picker;
    }

    @Override
    public final void onClick(final View view)
    {
        // The caller sees no selection.
        picker.setResult(Activity.RESULT_CANCELED);
        picker.finish();
        return;
    }

    final SoundPicker picker;
}
