/*
 * Handles the billing setup callback for WAUpgradeActivity. After tracking the response code, it
 * either shows the error message or starts an inventory refresh on a new background thread whose
 * results go to the activity's inventoryListener.
 */
package com.Melreria.waveAlarm;

import android.os.Handler;

import com.Melreria.waveAlarm.billing.IabHelper;
import com.Melreria.waveAlarm.billing.IabResult;
import com.Melreria.waveAlarm.billing.IabSetupFinishedListener;
import com.Melreria.waveAlarm.billing.QueryInventoryFinishedListener;
import com.Melreria.waveAlarm.billing.QueryInventoryTask;

final class QueryInventoryListener implements IabSetupFinishedListener {
	final WAUpgradeActivity activity;

	QueryInventoryListener(WAUpgradeActivity upgradeactivity) {
		activity = upgradeactivity;
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result) {
		activity.application.trackResponseCode(result.response);


		if (!result.isSuccess())
			activity.showErrorDialog(result.message);
		else {
			IabHelper helper = activity.iabHelper;
			QueryInventoryFinishedListener listener = activity.inventoryListener;
			// The Handler is bound to the thread running this callback, which therefore needs a
			// Looper, and is passed to QueryInventoryTask along with the listener.
			Handler handler = new Handler();

			// refresh inventory
			helper.flagStartAsync("queryInventory");
			helper.logDebug("refresh inventory");
			(new Thread(new QueryInventoryTask(helper, handler,
					listener))).start();
		}
	}
}
