/*
 * Runs the upgrade screen. onCreate sets the paid or unpaid labels from the application's purchase
 * flag, creates an IabHelper and starts its setup with a QueryInventoryListener. A tap on the
 * button records a tracking event and starts the purchase flow for sku_001, whose outcome goes to
 * a PurchaseFinishedListener. The dialog and log methods are package-visible helpers; within this
 * class only processPayedLabels is called, from onCreate.
 */
package com.Melreria.waveAlarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Melreria.waveAlarm.billing.IabHelper;
import com.Melreria.waveAlarm.billing.Inventory;
import com.Melreria.waveAlarm.billing.QueryInventoryFinishedListener;
import com.logging.util.Logger;

/**
 * The upgrade screen: at start it asks the store what is offered and owned, restoring an owned
 * upgrade; the button buys it.
 */
public class WAUpgradeActivity extends Activity implements View.OnClickListener {

    /**
     * Shared by the instance log method and the static ones, which have no instance to read it
     * from.
     */
    static final String TAG = WAUpgradeActivity.class.getSimpleName();

    WAApplication application;
    IabHelper iabHelper;
    QueryInventoryFinishedListener inventoryListener;
    Inventory inventory;
    Button upgradeButton;
    private TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade);
        application = (WAApplication) getApplication();
        text = (TextView) findViewById(R.id.upgrade_text);
        upgradeButton = (Button) findViewById(R.id.upgrade_button);
        upgradeButton.setOnClickListener(this);
        // enabled once the store's inventory shows the upgrade is not owned
        upgradeButton.setEnabled(false);
        // Must come after the two findViewById calls, since it writes to text and upgradeButton.
        processPayedLabels();

        iabHelper = new IabHelper(this);
        inventoryListener = new PurchaseListener(this);
        // IabHelper.startSetup checks billing support and calls the listener before it returns, so
        // the listener runs inside onCreate.
        iabHelper.startSetup(new QueryInventoryListener(this));
    }

    @Override
    public void onClick(View v) {
        application.trackEvent("purchase_operations", "purchase_requests", null);
        // launchPurchaseFlow throws IllegalStateException if the helper still marks another
        // operation as running, so a tap during one ends in that exception rather than a second
        // purchase.
        iabHelper.launchPurchaseFlow("sku_001", new PurchaseFinishedListener(this));
    }

    /**
     * Reads isPurchased on every call, so calling it again after the flag changes swaps both texts
     * to the paid or the unpaid strings.
     */
    final void processPayedLabels() {
        boolean paid = application.isPurchased();
        text.setText(paid ? R.string.ui_upgrade_paid_text : R.string.ui_upgrade_text);
        upgradeButton.setText(paid ? R.string.ui_upgrade_paid_button : R.string.ui_upgrade_button);
    }

    /**
     * Both dialogs have only an OK button with no listener, which just dismisses them.
     */
    final void showDialog(int titleId, int messageId) {
        new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    final void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.iab_error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    final void onPurchaseSucceeded() {
        Logger.log(TAG, "Upgrade purchased");
    }

    static void onPurchaseRestored() {
        Logger.log(TAG, "Earlier upgrade purchase restored");
    }

    static void finishInventoryQuery() {
        Logger.log(TAG, "Inventory query finished");
    }
}
