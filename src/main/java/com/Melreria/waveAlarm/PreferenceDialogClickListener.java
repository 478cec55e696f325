/*
 * Opens the upgrade dialog when the preference is tapped; returning true marks the click as
 * handled, so the preference does nothing further.
 */
package com.Melreria.waveAlarm;

import android.preference.Preference;

final class PreferenceDialogClickListener implements Preference.OnPreferenceClickListener {
    final WAPreferencesActivity activity;

    PreferenceDialogClickListener(WAPreferencesActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceClick(Preference preference) {
        this.activity.upgradeDialog.show();
        return true;
    }
}
