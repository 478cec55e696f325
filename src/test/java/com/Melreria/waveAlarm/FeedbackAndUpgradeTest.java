/*
 * Walks WAFeedbackActivity's chain of dialogs and WAUpgradeActivity's billing flow. The dialog
 * showing at any moment is taken from ShadowDialog's latest dialog, its buttons are clicked by
 * view id, and the intents the activity starts are read from its shadow. Each share, rate or
 * support action is expected to finish the activity. The upgrade tests rely on the test
 * InAppBillingService, whose owned flag for "sku_001" is set through a static call and is reset in
 * finally.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The feedback dialogs and the upgrade screen with the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndUpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Dialog shown() {
        // The latest dialog may already be dismissed, so callers that care also check isShowing.
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * setup alone must show FeedbackMainDialog as the first dialog.
     */
    private WAFeedbackActivity open() {
        WAFeedbackActivity f = Robolectric.buildActivity(WAFeedbackActivity.class).setup().get();
        assertTrue(shown() instanceof FeedbackMainDialog);
        return f;
    }

    @Test
    public void dialogsOpenAndBackReturnsToTheMainOne() {
        WAFeedbackActivity f = open();
        click(shown(), R.id.btnRate);
        assertTrue(shown() instanceof RateDialog);
        // Back closes the sub-dialog and shows the main dialog again. A cancel below returns to it
        // too, but only once the looper has run.
        click(shown(), R.id.dlgBtnBack);
        assertTrue(shown() instanceof FeedbackMainDialog && shown().isShowing());
        click(shown(), R.id.btnSupport);
        assertTrue(shown() instanceof SupportDialog);
        shown().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FeedbackMainDialog && shown().isShowing());
        click(shown(), R.id.btnAbout);
        // The About dialog text must start with the version line.
        assertTrue(((TextView) shown().findViewById(R.id.text)).getText().toString().startsWith("Version 1.0"));
        click(shown(), R.id.dlgBtnClose);
        assertTrue(f.isFinishing());
    }

    /**
     * Builds a new feedback activity for every call, opens the dialog for button, presses action,
     * and returns the first intent that was started.
     */
    private Intent actionOf(int button, int action) {
        WAFeedbackActivity f = open();
        click(shown(), button);
        click(shown(), action);
        assertTrue(f.isFinishing());
        return shadowOf(f).getNextStartedActivity();
    }

    @Test
    public void eachActionSendsItsIntent() {
        Intent mail = actionOf(R.id.btnRate, R.id.btnShareEmail);
        // The email share is wrapped in a chooser, and the wrapped intent is an ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("fb://root", actionOf(R.id.btnRate, R.id.btnShareFacebook).getDataString());
        assertTrue(actionOf(R.id.btnRate, R.id.btnShareTwitter).getDataString().startsWith("http://twitter.com/home?status="));

        ((WAApplication) app).setIabResult(7);
        // The IAB result of 7 set just above must appear in the support text, and "(free)" because
        // nothing has been purchased.
        Intent support = (Intent) actionOf(R.id.btnSupport, R.id.btnGetSupport).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = support.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("App: com.Melreria.waveAlarm"));
        assertTrue(text.contains("(free)"));
        assertTrue(text.contains("IAB: 7"));

        WAFeedbackActivity f = open();
        click(shown(), R.id.btnGetUpgrade);
        assertEquals(WAUpgradeActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        // With Robolectric's default of not checking activities, the market URI starts as it is.
        assertEquals("market://details?id=com.Melreria.waveAlarm", actionOf(R.id.btnRate, R.id.btnRateInStore).getDataString());

        // Once checkActivities is true, starting an intent that nothing resolves throws. The
        // market URI then fails, and only the web page URI, which the fake browser registered here
        // can resolve, must be started instead.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.Melreria.waveAlarm"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getDataString(), actionOf(R.id.btnRate, R.id.btnRateInStore).getDataString());
    }

    private WAUpgradeActivity upgradeScreen() throws InterruptedException {
        WAUpgradeActivity u = Robolectric.buildActivity(WAUpgradeActivity.class).setup().get();
        // The inventory is loaded asynchronously, so the screen counts as ready only once
        // inventory is set.
        Host.idleUntil(() -> u.inventory != null);
        return u;
    }

    @Test
    public void unpaidPurchaseEndsUnpaid() throws Exception {
        WAUpgradeActivity u = upgradeScreen();
        assertTrue(u.upgradeButton.isEnabled());
        assertEquals("waveAlarm upgrade", u.inventory.skuMap.get("sku_001").title);
        // In the test billing service an unowned purchase ends as canceled: the cancel dialog is
        // shown, the app stays unpaid and the button text is restored.
        u.upgradeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.iab_app_purchase_canceled_title),
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        assertFalse(((WAApplication) app).isPurchased());
        assertEquals(app.getString(R.string.ui_upgrade_button), u.upgradeButton.getText().toString());
    }

    @Test
    public void ownedUpgradeIsRestored() throws Exception {
        // Must be set before the screen is built so that the inventory query reports the SKU as
        // owned.
        InAppBillingService.setOwned("sku_001", true);
        try {
            WAUpgradeActivity u = upgradeScreen();
            // An owned SKU disables the button, marks the app as purchased, shows the
            // previous-purchase message, and getSupportDetails returns 0.
            assertFalse(u.upgradeButton.isEnabled());
            assertTrue(((WAApplication) app).isPurchased());
            assertEquals(app.getString(R.string.iab_app_prev_purchase_message),
                    shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
            assertEquals(0, ((WAApplication) app).getSupportDetails());
        } finally {
            InAppBillingService.setOwned("sku_001", false);
        }
    }
}
