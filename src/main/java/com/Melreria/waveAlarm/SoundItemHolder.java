/*
 * Holds the three child views of a sound picker row so a recycled row can reuse them from its tag
 * without looking them up again.
 */
package com.Melreria.waveAlarm;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

final class SoundItemHolder {
    CheckedTextView checkedText;
    TextView label;
    ImageView icon;

    public SoundItemHolder(CheckedTextView ct, TextView tv, ImageView iv) {
        checkedText = ct;
        label = tv;
        icon = iv;
    }
}
