package com.Melreria.waveAlarm;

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
        // A result code of 0 equals Activity.RESULT_CANCELED, so the caller sees no selection.
        picker.setResult(0);
        picker.finish();
        return;
    }

    final SoundPicker picker;
}
