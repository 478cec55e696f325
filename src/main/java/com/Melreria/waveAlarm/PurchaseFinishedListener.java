/*
 * Runs on the completion callback of a purchase started from WAUpgradeActivity and works directly
 * on that activity's application, upgradeButton and inventory fields. The failure branch picks a
 * tracked category and a dialog. The success branch unlocks sku_001 and refreshes the labels. When
 * inventory data exists, it also fills in transaction and item values through the
 * com.google.analytics classes.
 */
package com.Melreria.waveAlarm;

import com.Melreria.waveAlarm.billing.IabPurchaseFinishedListener;
import com.Melreria.waveAlarm.billing.IabResult;
import com.Melreria.waveAlarm.billing.Purchase;
import com.Melreria.waveAlarm.billing.SkuDetails;

/**
 * Handles the result of an in-app purchase: reports failures to the user and,
 * when the expansion was bought, unlocks it and reports the transaction to
 * analytics.
 */
final class PurchaseFinishedListener implements IabPurchaseFinishedListener {
	final WAUpgradeActivity activity;

	PurchaseFinishedListener(WAUpgradeActivity upgradeactivity) {
		activity = upgradeactivity;
	}

	@Override
	public final void onIabPurchaseFinished(IabResult result,
			Purchase purchase) {
		// Every result's response code is tracked before the outcome is examined.
		activity.application.trackResponseCode(result.response);

		if (result.isFailure()) {

			// Handle the "nice" error cases first
			if (result.response == -1004 || result.response == -1001) {
				activity.application.trackEvent(
						"purchase_operations",
						"purchase_failures",
						"no_connection");
				activity.showDialog(R.string.iab_not_supported_title,
						R.string.iab_not_supported_message);
			} else if (result.response == -1005) {
				activity.application.trackEvent("purchase_operations", "purchase_failures",
						"cancelled");
				activity.showDialog(R.string.iab_app_purchase_canceled_title,
						R.string.iab_app_purhcase_canceled_message);
			} else {
				activity.application.trackEvent("purchase_operations", "purchase_failures",
						"unknown");
				activity.showErrorDialog(result.message);
			}

			// Labels are refreshed after any failure, as well as after a successful sku_001
			// purchase.
			activity.processPayedLabels();

		}
		// Success
		else {
			// Runs for every successful purchase, whatever the SKU; only sku_001 marks the app
			// purchased and disables the upgrade button.
			activity.onPurchaseSucceeded();

			if (purchase.sku.equals("sku_001")) {
				activity.application.setPurchased(true);
				activity.upgradeButton.setEnabled(false);
				activity.showDialog(R.string.iab_app_restart_title,
						R.string.iab_app_restart_message);

				// Update the labels...
				activity.processPayedLabels();

				// Check if there's any additional data we can collect...
				if (activity.inventory != null) {
					// Detailed transaction values are built only when an inventory was loaded;
					// otherwise only a without_data event is tracked.
					activity.application.trackEvent("purchase_operations", "purchase_successes",
							"with_data");

					// Only the title of these SKU details is used, as the item name.
					SkuDetails sd = (SkuDetails) activity.inventory.skuMap
							.get("sku_001");
					com.google.analytics.tracking.android.p tracker = com.google.analytics.tracking.android.p
							.a(activity.application.getApplicationContext());
					if (tracker != null) {
						// Transaction hit
						String transactionId = purchase.orderId;
						// These amounts are fixed here rather than read from the SKU details: 1.99
						// revenue and item price, zero tax and shipping, quantity 1, currency USD.
						Double revenue = 1.99;
						Double tax = 0.0;
						Double shipping = 0.0;
						com.google.analytics.tracking.android.am.a()
								.a(com.google.analytics.tracking.android.an.CONSTRUCT_TRANSACTION);
						com.google.analytics.tracking.android.au transaction = new com.google.analytics.tracking.android.au();
						transaction.a("&t", "transaction");
						transaction.a("&ti", transactionId);
						transaction.a("&ta", "In-app Store");
						transaction.a("&tr", revenue == null ? null : Double.toString(revenue.doubleValue()));
						transaction.a("&tt", tax == null ? null : Double.toString(tax.doubleValue()));
						transaction.a("&ts", shipping == null ? null : Double.toString(shipping.doubleValue()));
						transaction.a("&cu", "USD");
						tracker.a(transaction.a());

						// Item hit
						String itemTransactionId = purchase.orderId;
						String itemName = sd.title;
						Double price = 1.99;
						Long quantity = 1L;
						com.google.analytics.tracking.android.am.a()
								.a(com.google.analytics.tracking.android.an.CONSTRUCT_ITEM);
						com.google.analytics.tracking.android.au item = new com.google.analytics.tracking.android.au();
						item.a("&t", "item");
						// The item reuses purchase.orderId under the same key as the transaction,
						// linking the two.
						item.a("&ti", itemTransactionId);
						item.a("&ic", "sku_001");
						item.a("&in", itemName);
						item.a("&iv", "Expansions");
						item.a("&ip", price == null ? null : Double.toString(price.doubleValue()));
						item.a("&iq", quantity == null ? null : Long.toString(quantity.longValue()));
						item.a("&cu", "USD");
						tracker.a(item.a());
					}
				} else
					activity.application
							.trackEvent("purchase_operations", "purchase_successes",
									"without_data");
			}
		}
	}
}
