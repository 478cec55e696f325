package com.Melreria.waveAlarm.billing;

/**
 * Told how a purchase ended; purchase is null unless it succeeded.
 */
public interface IabPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
