/*
 * Maps 50 dB onto 50 seek bar steps, one dB per step.
 */
package com.Melreria.waveAlarm;

public final class VolumeRange {
    public final int dbRange = 50;
    public final int maxProgress = 50;
}
