/*
 * Treats cancelling the support dialog like pressing back: the dialog's listener gets onBack, then
 * the dialog is dismissed.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class SupportCancelListener implements DialogInterface.OnCancelListener {

    final SupportDialog dialog;

    SupportCancelListener(SupportDialog dialogObj) {
        dialog = dialogObj;
    }

    @Override
    public final void onCancel(DialogInterface dialogObj) {
        dialog.listener.onBack();
        dialog.dismiss();
    }

}
