package com.Melreria.waveAlarm;

import com.Melreria.waveAlarm.billing.BillingResult;
import com.Melreria.waveAlarm.billing.Inventory;
import com.Melreria.waveAlarm.billing.InventoryListener;
import com.Melreria.waveAlarm.billing.SkuItem;

final class PurchaseListener implements InventoryListener {
    final WAUpgradeActivity activity;

    PurchaseListener(WAUpgradeActivity wAUpgradeActivity) {
        this.activity = wAUpgradeActivity;
    }

    @Override
    public final void onInventoryLoaded(BillingResult result, Inventory inventory) {
        this.activity.app.setIabResult(result.response);
        if (result.isFailure()) {
            WAUpgradeActivity.showError(this.activity, result.message);
            return;
        }
        String tag = WAUpgradeActivity.TAG;
        // Owning "sku_001" means the upgrade was already bought.
        SkuItem skuDetails = (SkuItem) inventory.items.get("sku_001");
        this.activity.inventory = inventory;
        // An existing purchase of the upgrade is restored
        if (skuDetails != null) {
            WAUpgradeActivity.onPurchaseRestored();
            this.activity.app.trackEvent("purchase_operations", "purchase_restores", null);
            this.activity.app.setPurchased(true);
            this.activity.purchaseButton.setEnabled(false);
            WAUpgradeActivity.showRestartDialog(this.activity, R.string.iab_app_restart_title, R.string.iab_app_prev_purchase_message);
        } else {
            this.activity.app.setPurchased(false);
            this.activity.purchaseButton.setEnabled(true);
        }
        WAUpgradeActivity.finishInventoryQuery();
    }
}
