/*
 * Reacts to the About dialog being cancelled by reporting onClose to the dialog's listener and
 * then dismissing that dialog.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class AboutCancelListener implements DialogInterface.OnCancelListener {

    final AboutDialog dialog;

    AboutCancelListener(AboutDialog dialogObj) {
        dialog = dialogObj;
    }

    @Override
    public final void onCancel(DialogInterface dialogObj) {
        dialog.listener.onClose();
        dialog.dismiss();
    }

}
