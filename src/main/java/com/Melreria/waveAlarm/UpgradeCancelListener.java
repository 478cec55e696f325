/*
 * Cancelling the upgrade dialog only dismisses it, and no listener is told about it.
 */
package com.Melreria.waveAlarm;

import android.content.DialogInterface;

final class UpgradeCancelListener implements DialogInterface.OnCancelListener {

    final UpgradeDialog dialog;

    UpgradeCancelListener(UpgradeDialog dialogObj) {
        dialog = dialogObj;
    }

    @Override
    public final void onCancel(DialogInterface dialogObj) {
        dialog.dismiss();
    }

}
