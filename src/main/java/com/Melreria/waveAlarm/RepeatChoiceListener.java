/*
 * Connects a multi-choice dialog to a SetAlarmRepeatPref. Each item toggle passes the item's index
 * and its new checked state to repeatDays.setDay, so the dialog's item order decides which day
 * index each click writes.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class RepeatChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    
    final SetAlarmRepeatPref pref;

    RepeatChoiceListener(SetAlarmRepeatPref pref) {
        this.pref = pref;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Record the toggled day in the preference's repeat set
        pref.repeatDays.setDay(which, isChecked);
        return;
    }
}
