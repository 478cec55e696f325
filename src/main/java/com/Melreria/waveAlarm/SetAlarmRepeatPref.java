package com.Melreria.waveAlarm;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import java.text.DateFormatSymbols;

/**
 * The alarm's repeat days, picked in a multi-choice dialog of the weekdays, Monday first as
 * DaysOfWeek counts them. OK keeps the ticked days, cancel the old ones.
 */
public class SetAlarmRepeatPref extends ListPreference {

    // the saved days
    private final DaysOfWeek days = new DaysOfWeek(0);
    // the days ticked in the open dialog
    DaysOfWeek repeatDays = new DaysOfWeek(0);

    public SetAlarmRepeatPref(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] weekdays = new DateFormatSymbols().getWeekdays();
        String[] names = new String[7];
        for (int i = 0; i < 7; i++) {
            // Calendar numbers Sunday 1 to Saturday 7; DaysOfWeek's day 0 is Monday
            names[i] = weekdays[i == 6 ? 1 : i + 2];
        }
        setEntries(names);
        setEntryValues(names);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        builder.setMultiChoiceItems(getEntries(), repeatDays.toBooleanArray(),
                new RepeatChoiceListener(this));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult && callChangeListener(repeatDays)) {
            days.copyFrom(repeatDays);
            setSummary(days.formatDays(getContext(), true));
        } else {
            repeatDays.copyFrom(days);
        }
    }

    public void setDaysOfWeek(DaysOfWeek dow) {
        days.copyFrom(dow);
        repeatDays.copyFrom(dow);
        setSummary(days.formatDays(getContext(), true));
    }

    public DaysOfWeek getDaysOfWeek() {
        return new DaysOfWeek(days.getDaysBitmask());
    }
}
