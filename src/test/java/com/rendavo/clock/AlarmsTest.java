/*
 * Drives the alarm tab end to end under Robolectric. Each test launches the main screen through
 * Screens, acts on views and dialogs, and lets pending work finish with Screens.settle. It then
 * checks the rows in alarm_table and the ALARM broadcasts held by the shadow AlarmManager. The
 * helpers turn both into compact strings and id lists, so one assertion can compare a whole state.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.model.alarm.AlarmDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import alarm.AlarmEntity;
import app.alarm.editor.AlarmEditorDialog;
import app.alarm2.AlarmFragment;
import app.alarm2.AlarmListAdapter;
import days.AlarmDaysDialog;
import editor.EditorDialogs;
import ringtone.AlarmRingtoneDialog;
import ringtone.RingtoneInfo;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether it passed or failed.
        Screens.reset();
    }

    /**
     * Rows of alarm_table as "id hour:minute enable recurring days", days Monday first.
     */
    static List<String> stored() {
        // Columns 5 to 11 are the seven day flags, appended as digits. A Monday-to-Friday alarm at
        // 7:30, on and repeating, reads "1 7:30 1 1 1111100". Minutes are not padded, so 21:05
        // reads "21:5".
        List<String> rows = new ArrayList<>();
        // Queries through the open helper with plain SQL, not the dao. The cursor is closed by
        // try-with-resources.
        try (Cursor c = AlarmDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT alarmId, hour, minute, enable, recurring, monday, tuesday, wednesday, thursday, friday, saturday, sunday FROM alarm_table ORDER BY alarmId")) {
            while (c.moveToNext()) {
                StringBuilder days = new StringBuilder();
                for (int i = 5; i < 12; i++) {
                    days.append(c.getInt(i));
                }
                rows.add(c.getInt(0) + " " + c.getInt(1) + ":" + c.getInt(2) + " " + c.getInt(3) + " " + c.getInt(4) + " " + days);
            }
        }
        return rows;
    }

    /**
     * ALARM_ID of every armed ALARM broadcast.
     */
    static List<Integer> armed() {
        List<Integer> ids = new ArrayList<>();
        // Robolectric's shadow keeps every alarm set on the app's AlarmManager, so they can be
        // read back without firing.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Broadcasts with any other action are skipped, and a missing ALARM_ID extra reads as
            // 0.
            if ("ALARM".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                ids.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra("ALARM_ID", 0));
            }
        }
        return ids;
    }

    static AlarmEditorDialog editor(AlarmFragment fragment) {
        // Null when no fragment with the editor's tag is in the child manager.
        return (AlarmEditorDialog) fragment.getChildFragmentManager().findFragmentByTag(AlarmEditorDialog.TAG);
    }

    static void setTime(AlarmEditorDialog editor, int hour, int minute) {
        editor.hoursPicker.setSelectedItemPosition(hour);
        editor.minutesPicker.setSelectedItemPosition(minute);
    }

    @Test
    public void addEditSwitchOffAndDeleteAlarms() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;

        // First alarm: 7:30 with working days chosen, so it is stored as repeating Monday to
        // Friday.
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        AlarmEditorDialog editor = editor(fragment);
        setTime(editor, 7, 30);
        Dialog sheet = editor.getDialog();
        sheet.findViewById(R.id.txt_working_days).performClick();
        sheet.findViewById(R.id.txt_save).performClick();
        Screens.settle();

        // Second alarm keeps the default days, so it is stored one-shot with no days.
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        setTime(editor(fragment), 21, 5);
        editor(fragment).getDialog().findViewById(R.id.txt_save).performClick();
        Screens.settle();

        assertEquals(List.of("1 7:30 1 1 1111100", "2 21:5 1 0 0000000"), stored());
        // containsAll passes even if other ALARM broadcasts are armed besides these two.
        assertTrue(armed().containsAll(List.of(1, 2)));
        RecyclerView list = fragment.alarmList;
        assertEquals(2, list.getAdapter().getItemCount());

        // Newest first: row 1 is the 7:30 alarm. Editing it starts from its own days.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle();
        editor = editor(fragment);
        assertTrue(editor.getDialog().findViewById(R.id.txt_working_days).isSelected());
        // The editor for a stored alarm shows an estimate starting with the ring_in text.
        assertTrue(editor.estimateText.getText().toString().startsWith(activity.getString(R.string.ring_in)));
        // Only the minute changes; the saved row keeps its id, state and days.
        editor.minutesPicker.setSelectedItemPosition(45);
        editor.getDialog().findViewById(R.id.txt_save).performClick();
        Screens.settle();
        assertEquals("1 7:45 1 1 1111100", stored().get(0));

        // Row 0 is the newer 21:05 alarm. Its switch turns it off in storage and removes its
        // broadcast, leaving only alarm 1 armed.
        AlarmListAdapter.AlarmViewHolder toggled = (AlarmListAdapter.AlarmViewHolder) list.findViewHolderForAdapterPosition(0);
        toggled.enableSwitch.performClick();
        Screens.settle();
        assertEquals("2 21:5 0 0 0000000", stored().get(1));
        assertEquals(List.of(1), armed());
        // Recycled for the other alarm, which is on, the row shows that alarm's switch.
        list.getAdapter().bindViewHolder(toggled, 1);
        assertTrue(toggled.enableSwitch.isChecked());

        // The more menu of row 1, the 7:30 alarm. Menu item 1 is expected to delete that alarm's
        // row and its armed broadcast.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        Screens.settle();
        assertEquals(List.of("2 21:5 0 0 0000000"), stored());
        // The only alarm left is off, so nothing at all is armed.
        assertTrue(armed().isEmpty());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void withTodaysTimePassedTheEstimateCountsToTheNextChosenDay() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        AlarmEditorDialog editor = editor(fragment);
        setTime(editor, 0, 0);
        // Today and the day after tomorrow at 00:00, which today has passed: the day after tomorrow.
        int today = Arrays.asList(editor.weekDayOrder).indexOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        editor.dayViews.get(today).performClick();
        // Wraps past the end: index 6 gives (6 + 2) % 7 = 1.
        editor.dayViews.get((today + 2) % 7).performClick();
        // At 10:00, for example, the day after tomorrow at 00:00 is 38 hours away, which is 1 day
        // and 14 hours.
        assertTrue(editor.estimateText.getText().toString()
                .startsWith(activity.getString(R.string.ring_in) + " 1 " + activity.getString(R.string.day)));
    }

    @Test
    public void aRingtoneNoLongerListedShowsAsNone() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        // A stored alarm set to tone index 3 is inserted directly on the database executor; get()
        // waits for the insert before the screen settles.
        AlarmEntity alarm = new AlarmEntity(activity, 1);
        alarm.isDraft = false;
        alarm.ringTonePosition = 3;
        AlarmDatabase.IO_EXECUTOR.submit(() -> AlarmDatabase.getInstance(activity).alarmDao().insertAlarm(alarm)).get();
        Screens.settle();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        fragment.alarmList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        // The test expects the none label for this tone index.
        assertEquals(activity.getString(R.string.none), editor(fragment).ringtoneText.getText().toString());

        RingtoneManager manager = new RingtoneManager(activity);
        manager.setType(RingtoneManager.TYPE_ALL);
        // The cursor is loaded before RingtoneInfo is built, the same order RingtoneAdapter uses.
        manager.getCursor();
        assertEquals("", new RingtoneInfo(manager, 3).getUriString());
    }

    @Test
    public void aPageWhoseViewIsGoneNoLongerObservesTheLists() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        // Detaching destroys the page's view but keeps the fragment, so observers bound to the
        // view's lifecycle must be gone afterwards.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        assertFalse(fragment.alarmViewModel.repository.alarms.hasObservers());
        assertFalse(fragment.sleepViewModel.repository.allSleeps.hasObservers());
    }

    @Test
    public void cancelAndATapOutsideCloseTheEditorWithoutStoring() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        // The first editor closes via Cancel and the second via a tap on the sheet's container;
        // neither may store or arm anything.
        editor(fragment).getDialog().findViewById(R.id.txt_cancel).performClick();
        Screens.settle();
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        editor(fragment).getDialog().findViewById(R.id.bottomSheetContainer).performClick();
        Screens.settle();
        // Passes whether the editor is no longer found at all or is still found but not added.
        assertFalse(editor(fragment) != null && editor(fragment).isAdded());
        assertEquals(List.of(), stored());
        assertEquals(List.of(), armed());
    }

    @Test
    public void labelRingtoneVibrationAndSnoozeAreSetInTheEditorAndStored() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        AlarmEditorDialog editor = editor(fragment);
        Dialog sheet = editor.getDialog();

        // The label dialog opens prefilled with the default alarm name. The padded "  Gym " must
        // come back trimmed.
        sheet.findViewById(R.id.ct_label).performClick();
        Screens.settle();
        EditorDialogs label = (EditorDialogs) editor.getChildFragmentManager().findFragmentByTag(EditorDialogs.class.getSimpleName());
        assertEquals(activity.getString(R.string.alarm), label.input.getText().toString());
        label.input.setText("  Gym ");
        label.getView().findViewById(R.id.txt_save).performClick();
        Screens.settle();
        assertEquals("Gym", editor.labelText.getText().toString());

        sheet.findViewById(R.id.ct_ringtone).performClick();
        Screens.settle();
        AlarmRingtoneDialog tones = (AlarmRingtoneDialog) editor.getChildFragmentManager().findFragmentByTag(AlarmRingtoneDialog.class.getSimpleName());
        // Position 0 is the none row, selected for a new alarm. Tapping it closes the picker and
        // shows none in the editor.
        assertTrue(tones.recyclerView.findViewHolderForAdapterPosition(0).itemView.isSelected());
        tones.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        assertFalse(tones.isAdded());
        assertEquals(activity.getString(R.string.none), editor.ringtoneText.getText().toString());

        // Switches vibration from its default; the stored vibration column then reads 0.
        sheet.findViewById(R.id.switch_vibration).performClick();
        sheet.findViewById(R.id.ct_snooze).performClick();
        Screens.settle();
        // Row 2 of the snooze list is 10 minutes, stored as 10 * 60 * 1000 = 600000 ms.
        SleepTest.pickRow(editor.getChildFragmentManager(), AlarmDaysDialog.class.getSimpleName(), R.id.rcv_snooze, 2);
        assertEquals("10 " + activity.getString(R.string.minutes), editor.snoozeText.getText().toString());
        sheet.findViewById(R.id.txt_save).performClick();
        Screens.settle();

        try (Cursor c = AlarmDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase()
                .query("SELECT title, vibration, snooze, ringTonePosition FROM alarm_table")) {
            c.moveToFirst();
            // Joins the columns in query order: title, vibration, snooze in ms, and
            // ringTonePosition, where -1 means none.
            assertEquals("Gym 0 600000 -1", c.getString(0) + " " + c.getInt(1) + " " + c.getLong(2) + " " + c.getInt(3));
        }
    }
}
