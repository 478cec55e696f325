/*
 * Wraps a repeat mask in which bit 0 is Monday and bit 6 is Sunday. It is used to label alarm
 * repeats and to find how many days ahead the next selected weekday falls. The mask is the value
 * AlarmController stores in the daysofweek column.
 */
package com.Melreria.waveAlarm;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Calendar;

final class DaysOfWeek {
	/**
	 * Maps a bit index to java.util.Calendar day constants: index 0 gives MONDAY (2) and index 6
	 * gives SUNDAY (1).
	 */
	private static int calendarDayOrder[] = { 2, 3, 4, 5, 6, 7, 1 };
    private int daysBitmask;
	
	DaysOfWeek(int daysOfWeek) {
		daysBitmask = daysOfWeek;
	}
	
	public String formatDays(Context context, boolean labelAsBool) {
		int daysInChosenRepeat = 0;
        int j = daysBitmask;
        
        // An empty mask gives the never label only when labelAsBool is true, and an empty string
        // otherwise; all seven bits (0x7f) give the every-day label.
        if (daysBitmask == 0)
        	if (labelAsBool)
        		return context.getText(R.string.ui_alarm_repeatnever).toString();
        	else
        		return "";
        else if (daysBitmask == 0x7f)
        	return context.getText(R.string.ui_alarm_repeateveryday).toString();
        
        while (j > 0) {
            if ((j & 1) == 1) {
            	daysInChosenRepeat++;
            }
            j >>= 1;
        }
        

        DateFormatSymbols symbols = new DateFormatSymbols();
        // More than one day uses short weekday names, e.g. mask 5 (Monday and Wednesday) gives two
        // short names joined by str_dayconcat.
        String[] daynames = (daysInChosenRepeat > 1) ? symbols.getShortWeekdays()
                : symbols.getWeekdays();
        
        StringBuilder builder = new StringBuilder();  // easier to append to
        int newDaysToFormat = daysInChosenRepeat;
        for (int i = 0; i < 7; i++) {
	        if ((daysBitmask & (1<<i)) != 0) {
	        	builder.append(daynames[calendarDayOrder[i]]);
                newDaysToFormat--;
                if (newDaysToFormat > 0){
                    // No separator after last day
                    builder.append(context.getText(R.string.str_dayconcat));
                }
            }
        }
        return builder.toString();
    }
	
	private boolean isDaySet(int dayOfWeek) {
		return (daysBitmask & (1 << dayOfWeek)) > 0;
	}
	
	public void setDay(int dayOfWeek, boolean val) {
		if (val)
			daysBitmask |= (1<<dayOfWeek);
		else
			daysBitmask &= ~(1<<dayOfWeek);
	}
	
	public void copyFrom(DaysOfWeek rhs) {
		daysBitmask = rhs.daysBitmask;
	}
	
	public int getDaysBitmask() {
		return daysBitmask;
	}
	
	public boolean[] toBooleanArray() {
		boolean ret[] = new boolean[7];
		
		for (int i=0; i < 7; i++) {
			ret[i] = isDaySet(i);
		}
		
		return ret;
	}
	
	public boolean isRepeating() {
		return daysBitmask != 0;
	}
	
	public int daysUntilNextAlarm(java.util.Calendar c) {
        if (daysBitmask == 0) {
            return -1;
        }

        // Converts Calendar's Sunday=1..Saturday=7 into the mask's Monday=0 order, e.g. Wednesday
        // (4) becomes 2; the loop returns 0 when that day itself is set.
        int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;

        int day = 0;
        for (; day < 7; day++) {
            if (isDaySet((today + day) % 7)) {
                break;
            }
        }

        return day;
    }
}
