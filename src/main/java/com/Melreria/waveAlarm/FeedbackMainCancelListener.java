/*
 * Reacts to the main feedback dialog being cancelled the same way as its close button: the
 * listener gets onClose, then the dialog is dismissed.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class FeedbackMainCancelListener implements DialogInterface.OnCancelListener {

    final FeedbackMainDialog dialog;

    FeedbackMainCancelListener(FeedbackMainDialog dialogObj) {
        dialog = dialogObj;
    }

    @Override
    public final void onCancel(DialogInterface dialogObj) {
        dialog.listener.onClose();
        dialog.dismiss();
    }

}
