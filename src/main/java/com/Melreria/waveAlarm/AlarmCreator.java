/*
 * Rebuilds Alarm objects from parcels through Alarm's Parcel constructor and makes Alarm arrays of
 * a requested size for Alarm.CREATOR.
 */
package com.Melreria.waveAlarm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds alarms from parcels for Alarm.CREATOR.
 */
final class AlarmCreator implements Parcelable.Creator<Alarm> {

    @Override
    public final Alarm createFromParcel(Parcel p) {
        return new Alarm(p);
    }

    @Override
    public final Alarm[] newArray(int size) {
        return new Alarm[size];
    }
}
