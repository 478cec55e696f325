package com.Melreria.waveAlarm.billing;

/**
 * Told the inventory the store answered, on the main thread.
 */
public interface QueryInventoryFinishedListener {
    void onInventoryLoaded(IabResult result, Inventory inventory);
}
