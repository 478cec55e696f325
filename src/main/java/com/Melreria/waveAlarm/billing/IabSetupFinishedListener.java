package com.Melreria.waveAlarm.billing;

/**
 * Told when the store connection is set up, and so whether the inventory can be queried.
 */
public interface IabSetupFinishedListener {
    void onQueryInventoryFinished(IabResult result);
}
