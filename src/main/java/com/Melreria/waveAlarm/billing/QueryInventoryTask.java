/*
 * Runs one inventory query off the caller's thread: it fills a fresh Inventory through
 * IabHelper.queryInventory, clears the helper's in-progress flag, then posts the result and
 * inventory through the handler, so the listener runs on the handler's thread with the flag
 * already cleared.
 */
package com.Melreria.waveAlarm.billing;

import android.os.Handler;

/**
 * Queries the inventory on its own thread and hands the answer to the listener through the
 * handler.
 */
public final class QueryInventoryTask implements Runnable {
    private final IabHelper helper;
    private final Handler handler;
    private final QueryInventoryFinishedListener listener;

    public QueryInventoryTask(IabHelper helper, Handler handler, QueryInventoryFinishedListener listener) {
        this.helper = helper;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        final Inventory inventory = new Inventory();
        final IabResult result = helper.queryInventory(inventory);
        helper.flagEndAsync();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInventoryLoaded(result, inventory);
            }
        });
    }
}
