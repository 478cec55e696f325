/*
 * Robolectric tests for the alarm list, the alarm editor and the sound pickers. They drive views,
 * preferences and dialogs, then read alarms back from storage through AlarmController. store and
 * read save and reload alarms by rowId, and idle runs posted main-looper work before storage is
 * checked. Dialogs come from ShadowDialog and are clicked through their buttons or shadow item
 * clicks. Activities started for a result are captured from the shadow and fed back with
 * receiveResult, and MediaRows serves the media store authority with two fixed tracks.
 */
package com.Melreria.waveAlarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The alarm list, the alarm editor and the tone pickers. */
@RunWith(RobolectricTestRunner.class)
public class AlarmScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.playableMedia();
    }

    /**
     * Saves an alarm; addAlarm is expected to fill in a.rowId, which read and the assertions use.
     */
    private Alarm store(int hour, int minute, int days, boolean enabled, String label) {
        Alarm a = AlarmStoreTest.newAlarm(app, hour, minute, days, enabled);
        a.label = label;
        AlarmController.addAlarm(app, a);
        return a;
    }

    private Alarm read(Alarm a) {
        return AlarmController.getAlarm(app, app.getContentResolver(), a.rowId);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listShowsAlarmsAndTheirCheckboxEnablesThem() {
        // 0x1f sets the first five day bits.
        Alarm work = store(7, 30, 0x1f, true, "Work");
        // Disabled and without a label, so its row's label view must be INVISIBLE.
        store(21, 5, 0, false, null);
        WAAlarmsActivity list = Robolectric.buildActivity(WAAlarmsActivity.class).setup().get();
        ListView lv = list.getListView();
        shadowOf(lv).populateItems();
        // populateItems lays out the adapter's rows so getChildAt returns row views.
        assertEquals(2, lv.getChildCount());
        View row = lv.getChildAt(0);
        // The expected time follows the app's own 24-hour setting, so the test holds under either
        // format.
        String time = list.app.is24HourFormat() ? work.formatTime24h() : work.formatTime12h();
        assertEquals(time, ((TextView) row.findViewById(R.id.alarmTime)).getText().toString());
        assertEquals("Work", ((TextView) row.findViewById(R.id.alarmLabel)).getText().toString());
        assertEquals(work.repeat.formatDays(app, false), ((TextView) row.findViewById(R.id.alarmRepeat)).getText().toString());
        assertEquals(View.INVISIBLE, lv.getChildAt(1).findViewById(R.id.alarmLabel).getVisibility());

        CheckBox cb = row.findViewById(R.id.alarmEnableCb);
        cb.performClick();
        assertFalse(read(work).enabled);
        // The other alarm is disabled, so a count of 0 shows the click turned off Work.
        assertEquals(0, AlarmController.getEnabledAlarmCount(app));
        // Rows are laid out again and the checkbox fetched anew to see the state the list binds
        // now.
        shadowOf(lv).populateItems();
        cb = lv.getChildAt(0).findViewById(R.id.alarmEnableCb);
        assertFalse(cb.isChecked());
        cb.performClick();
        assertTrue(read(work).enabled);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm set for"));

        shadowOf(lv).performItemClick(0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(work.rowId, edit.getIntExtra("alarm_id", -1));
        list.findViewById(R.id.add_alarm).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(WASetAlarmActivity.class.getName(), add.getComponent().getClassName());
        // Adding opens the editor with no alarm_id extra, while editing passes the rowId.
        assertFalse(add.hasExtra("alarm_id"));
    }

    @Test
    public void newAlarmIsStoredOnceItsTimeIsSet() {
        WASetAlarmActivity editor = Robolectric.buildActivity(WASetAlarmActivity.class).setup().get();
        // A new alarm's editor opens a TimePickerDialog at once; nothing counts as enabled until
        // its positive button is clicked.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, AlarmController.getEnabledAlarmCount(app));
        picker.updateTime(6, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // editor.alarmId holds the id of the alarm stored once the time was set.
        Alarm stored = AlarmController.getAlarm(app, app.getContentResolver(), editor.alarmId);
        assertEquals(6, stored.hour);
        assertEquals(15, stored.minute);
        assertTrue(stored.enabled);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm set for"));
    }

    private WASetAlarmActivity edit(Alarm a) {
        Intent i = new Intent(app, WASetAlarmActivity.class).putExtra("alarm_id", a.rowId);
        return Robolectric.buildActivity(WASetAlarmActivity.class, i).setup().get();
    }

    private static void change(Preference p, Object value) {
        // Calls the change listener directly because setting a preference's value in code does not
        // invoke it; the tests call both the listener and the setter.
        p.getOnPreferenceChangeListener().onPreferenceChange(p, value);
    }

    @Test
    public void editorSavesItsFieldsAndRevertBringsBackTheAlarm() {
        Alarm a = store(8, 0, 0, false, "Old");
        WASetAlarmActivity editor = edit(a);
        change(editor.labelPref, "New");
        editor.labelPref.setText("New");
        idle();
        assertEquals("New", read(a).label);
        // The edit must enable the alarm even though it was stored disabled.
        assertTrue(read(a).enabled);

        Preference vibrate = editor.findPreference("alarmPrefVibrate");
        ((android.preference.CheckBoxPreference) vibrate).setChecked(false);
        change(vibrate, false);
        idle();
        assertFalse(read(a).vibrate);

        editor.repeatPref.performClick(editor.getPreferenceScreen());
        AlertDialog days = latestAlert();
        shadowOf(days).clickOnItem(0);
        shadowOf(days).clickOnItem(4);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Items 0 and 4 set bits 0 and 4: 1 + 16 = 17 = 0x11.
        assertEquals(0x11, read(a).repeat.getDaysBitmask());
        assertEquals(new DaysOfWeek(0x11).formatDays(app, true), editor.repeatPref.getSummary().toString());

        // Revert must bring back every field changed above: label, enabled flag and days.
        editor.findViewById(R.id.alarm_revert).performClick();
        Alarm back = read(a);
        assertEquals("Old", back.label);
        assertFalse(back.enabled);
        assertEquals(0, back.repeat.getDaysBitmask());
    }

    @Test
    public void repeatDialogCancelKeepsTheOldDays() {
        WASetAlarmActivity editor = edit(store(8, 0, 0x40, true, null));
        editor.repeatPref.performClick(editor.getPreferenceScreen());
        AlertDialog days = latestAlert();
        shadowOf(days).clickOnItem(1);
        days.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // 0x40 is bit 6, so item 6 stays checked; the cancelled click on item 1 must leave both
        // the mask and the dialog's array unchanged.
        assertEquals(0x40, editor.repeatPref.getDaysOfWeek().getDaysBitmask());
        assertTrue(editor.repeatPref.repeatDays.toBooleanArray()[6]);
        assertFalse(editor.repeatPref.repeatDays.toBooleanArray()[1]);
    }

    @Test
    public void deleteAsksThenRemovesAndBackSavesAndLeaves() {
        Alarm a = store(8, 0, 0, true, "Gone");
        WASetAlarmActivity editor = edit(a);
        editor.findViewById(R.id.alarm_delete).performClick();
        // Deletion waits for the confirmation dialog's positive button.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(read(a));
        assertTrue(editor.isFinishing());

        Alarm b = store(9, 0, 0, false, "Kept");
        editor = edit(b);
        editor.enabledPref.setChecked(true);
        // Back saves the pending enabled change before finishing, with no idle needed.
        editor.onBackPressed();
        assertTrue(read(b).enabled);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void soundPickerReturnsTheTappedSoundAndMusicNeedsTheUpgrade() {
        Alarm a = store(8, 0, 0, true, null);
        WASetAlarmActivity editor = edit(a);
        editor.findPreference("alarmPrefTone").performClick(editor.getPreferenceScreen());
        // Item 1 is the music choice; without the purchase it opens the upgrade dialog and starts
        // no activity.
        shadowOf(editor.mediaTypeDialog).clickOnItem(1);
        assertTrue(editor.upgradeDialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        editor.findPreference("alarmPrefTone").performClick(editor.getPreferenceScreen());
        shadowOf(editor.mediaTypeDialog).clickOnItem(2);
        // Item 2 opens the app's SoundPicker for a result; its request intent is kept to build the
        // picker below.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SoundPicker.class.getName(), request.getComponent().getClassName());

        editor.findPreference("alarmPrefTone").performClick(editor.getPreferenceScreen());
        shadowOf(editor.mediaTypeDialog).clickOnItem(0);
        Intent ringtones = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, ringtones.getAction());
        // A null picked uri from the ringtone picker sets the tone to silent, shown as the silent
        // summary.
        shadowOf(editor).receiveResult(ringtones, Activity.RESULT_OK, new Intent().putExtra(
                RingtoneManager.EXTRA_RINGTONE_PICKED_URI, (android.os.Parcelable) null));
        assertEquals(app.getString(R.string.ui_alarm_silent_summary),
                editor.findPreference("alarmPrefTone").getSummary().toString());

        SoundPicker picker = Robolectric.buildActivity(SoundPicker.class, request).setup().get();
        shadowOf(picker.getListView()).performItemClick(1);
        // Tapping row 1 plays it, tracked as playingPosition.
        assertEquals(1, picker.playingPosition);
        picker.findViewById(R.id.sound_ok).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // OK returns RESULT_OK with the tapped sound's name, Bell for row 1.
        assertEquals("Bell", result.getStringExtra("SoundPickerName"));

        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Bell", editor.findPreference("alarmPrefTone").getSummary().toString());
        editor.saveAlarm();
        // saveAlarm writes the returned uri as the alarm's alert.
        assertEquals(result.getData(), read(a).alert);

        // opened again, the stored sound is preselected and Cancel returns nothing
        request.putExtra("android.intent.extra.ringtone.EXISTING_URI", result.getData());
        picker = Robolectric.buildActivity(SoundPicker.class, request).setup().get();
        assertEquals(1, picker.selectedPosition);
        picker.findViewById(R.id.sound_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    /** The device's media store: two tracks. */
    public static class MediaRows extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Columns come from the caller's projection and each row has three values, so
            // MatrixCursor.addRow throws unless the picker asks for exactly three columns; the
            // first holds the id, 11 or 12. Selection, arguments and sort order are ignored.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{11L, "Morning", "Band"});
            c.addRow(new Object[]{12L, "Sunrise", "Choir"});
            return c;
        }
        /**
         * Read-only provider: no type, and writes change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void musicPickerReturnsTheTappedTrackWhenPaid() {
        // Registers MediaRows under the media store authority so the picker's queries reach it.
        Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY);
        ((WAApplication) app).setPurchased(true);
        WASetAlarmActivity editor = edit(store(8, 0, 0, true, null));
        editor.findPreference("alarmPrefTone").performClick(editor.getPreferenceScreen());
        // With the purchase flag set, item 1 opens MusicPicker instead of the upgrade dialog.
        shadowOf(editor.mediaTypeDialog).clickOnItem(1);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MusicPicker.class.getName(), request.getComponent().getClassName());

        MusicPicker picker = Robolectric.buildActivity(MusicPicker.class, request).setup().get();
        ListView lv = picker.getListView();
        shadowOf(lv).populateItems();
        // Row 1 shows the second track's title, Sunrise.
        assertEquals("Sunrise", ((TextView) lv.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        shadowOf(lv).performItemClick(1);
        // The result is the external audio uri with the row's id appended: 12 for Sunrise.
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "12"),
                shadowOf(picker).getResultIntent().getData());
    }
}
