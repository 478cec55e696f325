/*
 * Robolectric tests of WAPreferencesActivity, each opening a fresh screen through open() and
 * reading list preferences by key with list(). Purchase state, a camera and the alarm stream
 * volume are set before open() so the screen is built with them. The volume tests follow a value
 * from the dialog's seek bar into shared preferences and on into the volume of AlarmAlertSounder's
 * media player, and check the seek bar's decibel scale directly through VolumeController.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.playableMedia();
    }

    private WAPreferencesActivity open() {
        // setup() takes the activity through create, start and resume, so the preferences are
        // built before any test reads them.
        return Robolectric.buildActivity(WAPreferencesActivity.class).setup().get();
    }

    private static ListPreference list(WAPreferencesActivity s, String key) {
        return (ListPreference) s.findPreference(key);
    }

    @Test
    public void summariesShowTheValuesAndFollowChanges() {
        WAPreferencesActivity s = open();
        // With nothing stored, these are the summaries of the defaults.
        assertEquals("Snooze for 10 minutes", list(s, "prefAlarmSnooze").getSummary().toString());
        assertEquals("Clock colour: Blue", list(s, "prefClockColor").getSummary().toString());
        assertEquals("Temperature in Celsius", list(s, "prefWxUnits").getSummary().toString());
        assertEquals("Motion detection: Medium", list(s, "prefMotionDetect").getSummary().toString());

        // The summary must change after setValue, not only when the screen opens.
        list(s, "prefWxUnits").setValue("F");
        assertEquals("Temperature in Fahrenheit", list(s, "prefWxUnits").getSummary().toString());
    }

    @Test
    public void unpaidOffersTwoColoursAndTheUpgrade() {
        WAPreferencesActivity s = open();
        ListPreference colour = list(s, "prefClockColor");
        assertEquals(2, colour.getEntries().length);
        // Clicking the colour list while unpaid opens the upgrade dialog instead.
        colour.getOnPreferenceClickListener().onPreferenceClick(colour);
        assertTrue(s.upgradeDialog.isShowing());
        Preference upgrade = s.findPreference("prefUpgrade");
        assertTrue(upgrade.isEnabled());
        assertEquals(WAUpgradeActivity.class.getName(), upgrade.getIntent().getComponent().getClassName());
        // no camera: no motion detection
        assertFalse(s.findPreference("prefMotionDetect").isEnabled());
        // The add-alarm item opens the alarms list activity.
        assertEquals(WAAlarmsActivity.class.getName(),
                s.findPreference("prefAddAlarm").getIntent().getComponent().getClassName());
    }

    @Test
    public void paidOffersAllColoursWithACamera() {
        ((WAApplication) app).setPurchased(true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        WAPreferencesActivity s = open();
        assertEquals(4, list(s, "prefClockColor").getEntries().length);
        Preference upgrade = s.findPreference("prefUpgrade");
        assertFalse(upgrade.isEnabled());
        assertEquals(app.getString(R.string.pref_item_purchased_summary), upgrade.getSummary().toString());
        assertTrue(s.findPreference("prefMotionDetect").isEnabled());
    }

    @Test
    public void volumeDialogPreviewsAndOkStoresTheVolumeTheSounderUses() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The alarm stream starts at 2 so the test can tell the preview level from the restored
        // one.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        WAPreferencesActivity s = open();
        VolumePreferenceEx volume = (VolumePreferenceEx) s.findPreference("prefVolume");
        volume.performClick(s.getPreferenceScreen());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar bar = d.findViewById(R.id.volume_seekbar);
        // With no stored volume the bar sits at 50, the top of the scale, and while the dialog is
        // open the alarm stream is raised to its maximum.
        assertEquals(50, bar.getProgress());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));

        bar.setProgress(44); // -6 dB
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the OK click posted to the main looper before the stored value is read.
        shadowOf(Looper.getMainLooper()).idle();
        float stored = PreferenceManager.getDefaultSharedPreferences(app).getFloat("prefVolume", 1f);
        // Six steps below the top is -6 dB: 10^(-6/20) ≈ 0.501.
        assertEquals(0.501f, stored, 0.001f);
        // Once OK is pressed the stream is back at its level from before the dialog.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));

        Alarm a = AlarmStoreTest.newAlarm(app, 7, 0, 0, true);
        AlarmAlertSounder sounder = Robolectric.buildService(AlarmAlertSounder.class,
                new Intent().putExtra("intent.extra.alarm", a)).create().startCommand(0, 1).get();
        // The sounder started for an alarm plays at the stored scale, so the dialog's value is the
        // one heard.
        assertEquals(stored, shadowOf(sounder.mediaPlayer).getLeftVolume(), 0.0001f);
    }

    @Test
    public void volumeScaleIsOneDecibelAStepAndZeroIsMute() {
        WAPreferencesActivity s = open();
        VolumePreferenceEx volume = (VolumePreferenceEx) s.findPreference("prefVolume");
        // 20·log10(0.003) ≈ -50.5 dB, below the bottom step, so the bar starts at 0.
        volume.volume = 0.003f; // below -50 dB
        SeekBar bar = new SeekBar(s);
        VolumeController c = new VolumeController(volume, s, bar, AudioManager.STREAM_ALARM);
        assertEquals(0, bar.getProgress());
        bar.setProgress(30);
        // Progress 30 is 20 steps below 50, so -20 dB, and 10^(-20/20) = 0.1.
        assertEquals(0.1f, c.volumeScale, 0.0001f);
        bar.setProgress(0);
        // Zero is mute rather than 10^(-50/20).
        assertEquals(0f, c.volumeScale, 0f);
        c.restoreVolume();
        c.release();
    }
}
