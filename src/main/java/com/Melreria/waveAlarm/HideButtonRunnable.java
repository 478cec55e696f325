/*
 * Disables the activity's ad view and sets it GONE, so it takes no input and no layout space.
 */
package com.Melreria.waveAlarm;

import android.view.View;

final class HideButtonRunnable implements Runnable {
    final WAClockFaceActivity activity;

    HideButtonRunnable(WAClockFaceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.adView.setEnabled(false);
        this.activity.adView.setVisibility(View.GONE);
    }
}
