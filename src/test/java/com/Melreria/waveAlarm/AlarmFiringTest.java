/*
 * Robolectric tests that fire stored alarms and check the ringing service. Alarms are saved
 * through AlarmController and read back, then either broadcast as ALARM_ALERT to the receiver,
 * with the main looper idled to deliver it, or handed straight to AlarmAlertSounder through ring.
 * Assertions go through Robolectric shadows: started services, broadcasts, notifications keyed by
 * alarm rowId, media player volume and the vibrator. Idling the looper for a duration moves the
 * sounder's timed work forward without real waiting.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/** An alarm fires through AlarmAlertReceiver and AlarmAlertSounder rings it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFiringTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.playableMedia();
    }

    /** The ALARM_ALERT broadcast as AlarmController.setAlert sends it. */
    static Intent alertFor(Alarm alarm) {
        // The alarm goes in as marshalled Parcel bytes under intent.extra.alarm_raw, not as a
        // Parcelable extra, so the receiver has to read raw bytes, unlike ring below, which uses
        // intent.extra.alarm.
        Parcel p = Parcel.obtain();
        alarm.writeToParcel(p, 0);
        Intent intent = new Intent("com.Melreria.waveAlarm.ALARM_ALERT");
        intent.putExtra("intent.extra.alarm_raw", p.marshall());
        return intent;
    }

    /** The alarm_killed broadcast that the sounder sent. */
    static Intent killedBroadcast(Application app) {
        // Takes the first recorded broadcast with the ALARM_KILLED action; get throws
        // NoSuchElementException when none was sent, which fails the test.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> AlarmAlertReceiver.ALARM_KILLED.equals(i.getAction())).findFirst().get();
    }

    private Alarm stored(int days) {
        Alarm a = AlarmStoreTest.newAlarm(app, 7, 30, days, true);
        a.label = "Wake";
        AlarmController.addAlarm(app, a);
        // Returns the copy read back from storage by a.rowId, so tests see the fields as stored;
        // days is the repeat bitmask, 0 for a one-shot alarm.
        return AlarmController.getAlarm(app, app.getContentResolver(), a.rowId);
    }

    @Test
    public void firingOneShotAlarmRingsAndOpensTheClockFace() {
        Alarm a = stored(0);
        // Due now, so the alarm is not late and must ring.
        a.timeInMillis = System.currentTimeMillis();
        app.sendBroadcast(alertFor(a));
        shadowOf(Looper.getMainLooper()).idle();

        // A one-shot alarm is expected to be disabled in storage once it has fired.
        assertFalse(AlarmController.getAlarm(app, app.getContentResolver(), a.rowId).enabled);
        Intent sounder = shadowOf(app).getNextStartedService();
        assertEquals("com.Melreria.waveAlarm.ALARM_ALERT", sounder.getAction());
        assertEquals(a.rowId, ((Alarm) sounder.getParcelableExtra("intent.extra.alarm")).rowId);

        // The notification id is the alarm's rowId.
        Notification n = shadowOf(Host.notifications()).getNotification(a.rowId);
        Intent face = shadowOf(n.fullScreenIntent).getSavedIntent();
        assertEquals(WAClockFaceActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("Wake", ((Alarm) face.getParcelableExtra("intent.extra.alarm")).label);
    }

    @Test
    public void repeatingAlarmStaysAndLateAlarmDoesNotRing() {
        // 0x7f sets the low seven day bits, the whole week, so firing must leave the alarm
        // enabled.
        Alarm a = stored(0x7f);
        // 31 minutes late, 31 * 60 * 1000 = 1,860,000 ms before now; the receiver must neither
        // start the sounder nor post a notification.
        a.timeInMillis = System.currentTimeMillis() - 31 * 60 * 1000L;
        app.sendBroadcast(alertFor(a));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AlarmController.getAlarm(app, app.getContentResolver(), a.rowId).enabled);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(Host.notifications()).getNotification(a.rowId));
    }

    private ServiceController<AlarmAlertSounder> ring(Alarm a) {
        Intent start = new Intent("com.Melreria.waveAlarm.ALARM_ALERT").putExtra("intent.extra.alarm", a);
        // Starts the sounder directly, with the alarm as a Parcelable extra, flags 0 and startId
        // 1, bypassing the receiver.
        return Robolectric.buildService(AlarmAlertSounder.class, start).create().startCommand(0, 1);
    }

    @Test
    public void sounderPlaysAtTheSetVolumeAndVibrates() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putFloat("prefVolume", 0.5f).commit();
        AlarmAlertSounder s = ring(stored(0)).get();
        ShadowMediaPlayer player = shadowOf(s.mediaPlayer);
        assertTrue(s.mediaPlayer.isPlaying());
        // prefVolume 0.5 must become the player's volume; only the left channel is checked.
        assertEquals(0.5f, player.getLeftVolume(), 0.001f);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void gentleAlarmRampsUpToTheSetVolume() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putFloat("prefVolume", 0.1f).putBoolean("prefGentleAlarm", true).commit();
        AlarmAlertSounder s = ring(stored(0)).get();
        // Gentle mode starts at a fifth of prefVolume, 0.1 / 5 = 0.02, and is at 0.04 five seconds
        // later; after 60 s more it must equal the set 0.1 within 0.001.
        assertEquals(0.02f, shadowOf(s.mediaPlayer).getLeftVolume(), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0.04f, shadowOf(s.mediaPlayer).getLeftVolume(), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0.1f, shadowOf(s.mediaPlayer).getLeftVolume(), 0.001f);
    }

    @Test
    public void toneThatCannotBeOpenedFallsBackToTheBeep() {
        Alarm a = stored(0);
        a.alert = Uri.parse("content://media/external/audio/media/404");
        // Makes setting this uri as the data source throw IOException, so the sounder has to
        // recover with another source and still play, looping.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, a.alert), new IOException("deleted"));
        AlarmAlertSounder s = ring(a).get();
        assertTrue(s.mediaPlayer.isPlaying());
        assertTrue(s.mediaPlayer.isLooping());
    }

    @Test
    public void duringACallOnlyTheQuietBeepPlays() {
        // The call state is off-hook before the sounder starts.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        AlarmAlertSounder s = ring(stored(0)).get();
        // 0.125 is asserted although this test sets no prefVolume.
        assertEquals(0.125f, shadowOf(s.mediaPlayer).getLeftVolume(), 0.001f);
        assertTrue(s.mediaPlayer.isPlaying());
    }

    @Test
    public void timeoutKillsTheAlarmAndTheReceiverPostsSilenced() {
        Alarm a = stored(0);
        ServiceController<AlarmAlertSounder> c = ring(a);
        // 45 minutes of looper time must pass the sounder's timeout; the test reads the timeout
        // minutes back from the broadcast instead of fixing them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));

        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        Intent killed = killedBroadcast(app);
        assertEquals(a.rowId, ((Alarm) killed.getParcelableExtra("intent.extra.alarm")).rowId);
        int minutes = killed.getIntExtra("alarm_killed_timeout", -1);
        // Destroying the service must release the player and stop vibration.
        c.destroy();
        assertNull(c.get().mediaPlayer);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        Notification n = shadowOf(Host.notifications()).getNotification(a.rowId);
        // The notification under the same rowId must read as the silenced string formatted with
        // the minutes from the broadcast.
        assertEquals(app.getString(R.string.notify_alarm_silenced, minutes),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void incomingCallKillsTheAlarm() {
        ServiceController<AlarmAlertSounder> c = ring(stored(0));
        // No looper idle follows, so the stop must happen as the call state changes.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
    }

    @Test
    public void playerErrorLeavesThePlayerAlone() {
        ServiceController<AlarmAlertSounder> c = ring(stored(0));
        AlarmAlertSounder s = c.get();
        // Raises the error listener with what 1 and extra 0; the sounder must drop its player
        // reference at once.
        shadowOf(s.mediaPlayer).invokeErrorListener(1, 0);
        assertNull(s.mediaPlayer);
        // Destroy after the error must run with mediaPlayer already null and not throw.
        c.destroy();
        assertNotNull(c.get());
    }
}
