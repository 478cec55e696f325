/*
 * Declares one no-argument run action for callers to implement.
 */
package com.Melreria.waveAlarm;

public interface Callback {
    void run();
}
