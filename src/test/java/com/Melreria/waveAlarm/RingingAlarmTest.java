/*
 * Fires a stored 07:30 alarm labelled "Wake" through the alert broadcast from AlarmFiringTest,
 * then opens WAClockFaceActivity with the intent saved in the notification's full-screen
 * PendingIntent, the way the system would. The tests then check the dialog's snooze and dismiss
 * buttons, ALARM_KILLED handling, and the MotionDetect activity that the face starts for a result
 * when a front camera is present. Preview frames and touches in MotionDetect return the result
 * codes 3 and 4 to the face. Stopping the sounder is seen in the shadow application's
 * stopped-service queue, and snoozing through getSnoozeAlarmId and the shadow AlarmManager.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.Arrays;

/** The ringing alarm on the clock face, snoozed, dismissed, or waved at. */
@RunWith(RobolectricTestRunner.class)
public class RingingAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built and stored fresh for each test; its rowId is also the id under which the alarm's
     * notification is posted.
     */
    private Alarm alarm;

    @Before
    public void setUp() {
        Host.playableMedia();
        alarm = AlarmStoreTest.newAlarm(app, 7, 30, 0, true);
        alarm.label = "Wake";
        AlarmController.addAlarm(app, alarm);
    }

    /** The alarm fires and the system opens its full-screen intent. */
    private WAClockFaceActivity fire() {
        return fireFace().get();
    }

    private ActivityController<WAClockFaceActivity> fireFace() {
        // Reread from the provider, with timeInMillis set to now, so the alert broadcast describes
        // an alarm that is due at this moment.
        Alarm a = AlarmController.getAlarm(app, app.getContentResolver(), alarm.rowId);
        a.timeInMillis = System.currentTimeMillis();
        app.sendBroadcast(AlarmFiringTest.alertFor(a));
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf(Host.notifications()).getNotification(alarm.rowId);
        // getSavedIntent returns the Intent inside the PendingIntent, so the activity starts
        // exactly as the full-screen launch would start it.
        return Robolectric.buildActivity(WAClockFaceActivity.class, shadowOf(n.fullScreenIntent).getSavedIntent())
                .setup();
    }

    private static AlertDialog shownDialog() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A dialog that exists but has been dismissed counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void snoozeStopsTheSounderAndCancelSnoozeClearsIt() throws Exception {
        WAClockFaceActivity face = fire();
        AlertDialog d = shownDialog();
        assertEquals("Wake", shadowOf(d).getTitle().toString());
        assertTrue(face.alarmDialogShown);

        // The positive button snoozes. This must stop the AlarmAlertSounder service and schedule
        // the alarm again.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlarmAlertSounder.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        long due = System.currentTimeMillis() + 10 * 60000;
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Snooze is ten minutes (600000 ms). The 5000 ms tolerance allows for the time that passed
        // between scheduling and this line.
        assertEquals(due, shadowOf(am).peekNextScheduledAlarm().triggerAtTime, 5000);
        assertEquals(alarm.rowId, AlarmController.getSnoozeAlarmId(app));

        Notification snooze = shadowOf(Host.notifications()).getNotification(alarm.rowId);
        // The snooze notification's content intent must cancel the snooze and remove the
        // notification.
        snooze.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, AlarmController.getSnoozeAlarmId(app));
        assertNull(shadowOf(Host.notifications()).getNotification(alarm.rowId));
    }

    @Test
    public void dismissStopsTheSounderAndClearsTheNotification() {
        WAClockFaceActivity face = fire();
        // The negative button dismisses: it stops the sounder, removes the notification, closes
        // the dialog and saves no snooze.
        shownDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlarmAlertSounder.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(Host.notifications()).getNotification(alarm.rowId));
        assertFalse(face.alarmDialogShown);
        assertEquals(-1, AlarmController.getSnoozeAlarmId(app));
    }

    @Test
    public void alarmKilledForThisAlarmClosesTheDialog() {
        WAClockFaceActivity face = fire();
        // The extra carries the face's own ringing alarm, so this kill applies to it and must
        // close the dialog and clear face.alarm.
        app.sendBroadcast(new Intent(AlarmAlertReceiver.ALARM_KILLED).putExtra("intent.extra.alarm", face.alarm));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialog());
        assertFalse(face.alarmDialogShown);
        assertNull(face.alarm);
    }

    private static MotionSensorView sensorOf(MotionDetect md) {
        ViewGroup content = md.findViewById(android.R.id.content);
        // The sensor view is taken as the last child that MotionDetect added to its content frame.
        return (MotionSensorView) content.getChildAt(content.getChildCount() - 1);
    }

    private static byte[] frame(int brightness) {
        byte[] f = new byte[400];
        // Fills 400 bytes with one level. Values above 127 wrap to negative bytes, so 200 is
        // stored as -56.
        Arrays.fill(f, (byte) brightness);
        return f;
    }

    private static void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera 0 as front-facing, and MotionDetect is expected to open that id.
        ShadowCamera.addCameraInfo(0, front);
    }

    @Test
    public void aWaveSnoozesAndATouchBringsTheDialog() {
        frontCamera();
        WAClockFaceActivity face = fire();
        // With a front camera present the face starts MotionDetect for a result instead of showing
        // the dialog.
        assertNull(shownDialog());
        Intent detect = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(MotionDetect.class.getName(), detect.getComponent().getClassName());

        MotionDetect md = Robolectric.buildActivity(MotionDetect.class, detect).setup().get();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        MotionSensorView sensor = sensorOf(md);
        // Going from 10 to 12 is too small a change to count as a wave, while the jump to 200 must
        // finish MotionDetect with result 3.
        sensor.onPreviewFrame(frame(10), null);
        sensor.onPreviewFrame(frame(12), null);
        assertFalse(md.isFinishing());
        sensor.onPreviewFrame(frame(200), null);
        assertTrue(md.isFinishing());
        assertEquals(3, shadowOf(md).getResultCode());
        // The result is passed back to the face by hand, and code 3 is expected to snooze this
        // alarm.
        shadowOf(face).receiveResult(detect, 3, null);
        assertEquals(alarm.rowId, AlarmController.getSnoozeAlarmId(app));

        face = fire();
        detect = shadowOf(face).getNextStartedActivityForResult().intent;
        md = Robolectric.buildActivity(MotionDetect.class, detect).setup().get();
        long t = SystemClock.uptimeMillis();
        // A single touch down must finish MotionDetect with result 4, and that result makes the
        // face show the alarm dialog.
        md.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(4, shadowOf(md).getResultCode());
        shadowOf(face).receiveResult(detect, 4, null);
        assertEquals("Wake", shadowOf(shownDialog()).getTitle().toString());
    }

    @Test
    public void aTimeoutWhileMotionDetectIsUpLeavesTheAlarmSilenced() {
        frontCamera();
        ActivityController<WAClockFaceActivity> face = fireFace();
        Intent detect = shadowOf(face.get()).getNextStartedActivityForResult().intent;
        // The face is paused and stopped as it would be behind MotionDetect.
        face.pause().stop();
        MotionDetect md = Robolectric.buildActivity(MotionDetect.class, detect).setup().get();
        // Starts the sounder service with the intent the fired alert queued, so that its timeout
        // runs while MotionDetect is showing.
        Robolectric.buildService(AlarmAlertSounder.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // 45 minutes of looper time let the sounder's timeout run out before the result comes
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));

        assertEquals(3, shadowOf(md).getResultCode());
        // Result 3 reaches the face after the timeout, and here it must not snooze: no snooze id
        // is saved and nothing is scheduled.
        shadowOf(face.get()).receiveResult(detect, 3, null);
        face.restart().resume();
        assertEquals(-1, AlarmController.getSnoozeAlarmId(app));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        Intent killed = AlarmFiringTest.killedBroadcast(app);
        Notification n = shadowOf(Host.notifications()).getNotification(alarm.rowId);
        // The silenced text is formatted with the timeout taken from the killed broadcast's
        // alarm_killed_timeout extra, and -1 is the default if the extra is missing.
        assertEquals(app.getString(R.string.notify_alarm_silenced, killed.getIntExtra("alarm_killed_timeout", -1)),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
