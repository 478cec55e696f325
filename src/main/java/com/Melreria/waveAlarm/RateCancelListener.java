/*
 * Treats cancelling the rate dialog like its back button: the dialog's listener gets onBack, then
 * the dialog is dismissed.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class RateCancelListener implements DialogInterface.OnCancelListener {

    final RateDialog dialog;

    RateCancelListener(RateDialog dialogObj) {
        dialog = dialogObj;
    }

    @Override
    public final void onCancel(DialogInterface dialogObj) {
        dialog.listener.onBack();
        dialog.dismiss();
    }

}
