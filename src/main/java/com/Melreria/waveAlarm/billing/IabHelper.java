/*
 * Wraps calls to InAppBillingService for this app's package. startSetup asks whether billing is
 * supported and reports that at once to the setup listener. queryInventory fills an Inventory with
 * the details of sku_001 and the skus the store lists as bought, and launchPurchaseFlow buys a sku
 * and hands the parsed Purchase to its listener. Store replies are Bundles read by their
 * RESPONSE_CODE, where 0 is success and other codes are carried into the IabResult. flagStartAsync
 * and flagEndAsync share one synchronized in-progress flag, so a second flagged operation cannot
 * start while one is marked running.
 */
package com.Melreria.waveAlarm.billing;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.InAppBillingService;
import com.logging.util.Logger;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Talks to the store's in-app billing service: setup, the inventory of sku_001, and purchases. One
 * asynchronous operation runs at a time.
 */
public final class IabHelper {
    private static final String TAG = "IabHelper";

    /**
     * Read once from the context and sent with every service call.
     */
    private final String packageName;
    private boolean asyncInProgress = false;
    /**
     * Name of the running operation, used only in log and error messages; empty when none runs.
     */
    private String asyncOperation = "";

    public IabHelper(Context context) {
        packageName = context.getPackageName();
    }

    /**
     * Runs synchronously: the listener gets the result before startSetup returns, and a non-zero
     * code appears both as the response and in the message.
     */
    public void startSetup(IabSetupFinishedListener listener) {
        int response = InAppBillingService.isBillingSupported(packageName);
        listener.onQueryInventoryFinished(new IabResult(response,
                response == 0 ? "Setup successful." : "Billing is not available: " + response));
    }

    /**
     * Throws instead of waiting, so each successful call must be paired with flagEndAsync or every
     * later start fails.
     */
    public synchronized void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start " + operation + " while " + asyncOperation + " is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    /**
     * Clears the flag without checking that an operation was running, so a second call only logs
     * an empty operation name.
     */
    public synchronized void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    public void logDebug(String message) {
        Logger.log(TAG, message);
    }

    /** Fills the inventory with the offered and the owned items. */
    public IabResult queryInventory(Inventory inventory) {
        Bundle details = InAppBillingService.getSkuDetails(packageName, Collections.singletonList("sku_001"));
        Bundle owned = InAppBillingService.getPurchases(packageName);
        // The details code decides first, and the purchases code is checked only when details
        // succeeded: details 0 and purchases 6 give result 6 with the message Error refreshing
        // inventory: 6.
        int response = details.getInt("RESPONSE_CODE");
        if (response == 0) {
            response = owned.getInt("RESPONSE_CODE");
        }
        if (response != 0) {
            return new IabResult(response, "Error refreshing inventory: " + response);
        }
        try {
            // Details are keyed by productId, so a repeated sku keeps the last entry.
            for (String json : details.getStringArrayList("DETAILS_LIST")) {
                SkuDetails d = new SkuDetails(json);
                inventory.skuMap.put(d.sku, d);
            }
            ArrayList<String> purchases = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            // Each owned sku maps to its offered details, or to null when the details list lacked
            // it; a JSON error in any entry ends parsing and leaves the entries read so far in the
            // inventory.
            for (String json : purchases) {
                String sku = new Purchase(json).sku;
                inventory.items.put(sku, inventory.skuMap.get(sku));
            }
        } catch (JSONException e) {
            return new IabResult(-1002, "Bad response from the store: " + e.getMessage());
        }
        return new IabResult(0, "Inventory refresh successful.");
    }

    public void launchPurchaseFlow(String sku, IabPurchaseFinishedListener listener) {
        // Throws IllegalStateException before the store is contacted if another flagged operation
        // is running.
        flagStartAsync("launchPurchaseFlow");
        Bundle reply = InAppBillingService.buy(packageName, sku);
        int response = reply.getInt("RESPONSE_CODE");
        // Cleared before any listener call, so the listener may start another operation.
        flagEndAsync();
        // Response 1 is reported under the code -1005 with its own message; other non-zero codes
        // pass through unchanged, and only 0 goes on to parse INAPP_PURCHASE_DATA.
        if (response == 1) {
            listener.onIabPurchaseFinished(new IabResult(-1005, "The purchase was not paid."), null);
            return;
        }
        if (response != 0) {
            listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy " + sku + ": " + response), null);
            return;
        }
        try {
            listener.onIabPurchaseFinished(new IabResult(0, "Success"),
                    new Purchase(reply.getString("INAPP_PURCHASE_DATA")));
        } catch (JSONException e) {
            // Malformed purchase data still reaches the listener, as a -1002 failure with a null
            // purchase.
            listener.onIabPurchaseFinished(new IabResult(-1002, "Bad purchase data from the store."), null);
        }
    }
}
