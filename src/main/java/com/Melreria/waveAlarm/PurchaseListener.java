/*
 * Handles the result of the in-app billing inventory query on the upgrade screen. It records the
 * response code, reports a failure in an error dialog, and otherwise sets the purchased flag and
 * the upgrade button by whether the inventory holds an item under sku_001.
 */
package com.Melreria.waveAlarm;

import com.Melreria.waveAlarm.billing.IabResult;
import com.Melreria.waveAlarm.billing.Inventory;
import com.Melreria.waveAlarm.billing.QueryInventoryFinishedListener;
import com.Melreria.waveAlarm.billing.SkuDetails;

final class PurchaseListener implements QueryInventoryFinishedListener {
    final WAUpgradeActivity activity;

    PurchaseListener(WAUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInventoryLoaded(IabResult result, Inventory inventory) {
        // Stored before the failure check, so the code is kept even when the query failed.
        this.activity.application.setIabResult(result.response);
        if (result.isFailure()) {
            this.activity.showErrorDialog(result.message);
            // A failed query returns here, before finishInventoryQuery is called.
            return;
        }
        String tag = WAUpgradeActivity.TAG;
        SkuDetails skuDetails = (SkuDetails) inventory.items.get("sku_001");
        this.activity.inventory = inventory;
        // An existing purchase of the upgrade is restored
        if (skuDetails != null) {
            WAUpgradeActivity.onPurchaseRestored();
            this.activity.application.trackEvent("purchase_operations", "purchase_restores", null);
            this.activity.application.setPurchased(true);
            this.activity.upgradeButton.setEnabled(false);
            this.activity.showDialog(R.string.iab_app_restart_title, R.string.iab_app_prev_purchase_message);
        } else {
            this.activity.application.setPurchased(false);
            this.activity.upgradeButton.setEnabled(true);
        }
        WAUpgradeActivity.finishInventoryQuery();
    }
}
