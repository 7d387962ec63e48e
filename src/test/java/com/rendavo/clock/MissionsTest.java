/*
 * Robolectric tests of choosing a wake-up mission while editing an alarm or a sleep schedule. Each
 * test opens the mission list and picks a row. Most then work the mission's own dialog (level
 * buttons, count picker, and for memory game and shake a test run) and check what Save writes into
 * missionCode, missionValue and missionValue2 and into the mission label. pick expects the mission
 * list to be open and laid out, so it follows openMissions or a tap on ct_mission. shakeOnce is
 * also used by RingMissionsTest.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;

import alarm.AlarmEntity;
import app.alarm.editor.AlarmEditorDialog;
import app.alarm2.AlarmFragment;
import app.dialog.DifficultyDialogFragment;
import app.dialog2.MemoryGameDialog;
import app.dialog2.MemoryTestDialog;
import app.mission.MissionDialog;
import app.sleep.SleepTimeDialog;
import memorynumber.MemoryNumberChallengeFragment;
import ui.shake.ShakeSettingsDialog;
import ui.shake.ShakeTestDialog;

@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    /**
     * Opens a new alarm's editor and, from its mission row, the mission list.
     */
    static AlarmEditorDialog openMissions() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        // The add icon on the alarm page opens the editor for a new alarm.
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        AlarmEditorDialog editor = AlarmsTest.editor(fragment);
        // The mission row is found in the editor's dialog window, through
        // getDialog().findViewById.
        editor.getDialog().findViewById(R.id.ct_mission).performClick();
        Screens.settle();
        return editor;
    }

    /**
     * Taps a row of the open mission list: 0 off, 1 shake, 2 math, 3 memory number, 4 memory game.
     */
    static void pick(FragmentManager manager, int row) {
        MissionDialog missions = (MissionDialog) manager.findFragmentByTag(MissionDialog.TAG);
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the settle after opening the list must come first.
        missions.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        Screens.settle();
    }

    static View view(FragmentManager manager, String tag) {
        // When no fragment has that tag, getView is called on null and throws, so a dialog that
        // failed to open fails the test here.
        return ((DialogFragment) manager.findFragmentByTag(tag)).getView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        Screens.settle();
    }

    static void assertClosed(FragmentManager manager, String... tags) {
        for (String tag : tags) {
            // The tag is the failure message, so a failed assertion names the dialog that is still
            // open.
            assertNull(tag, manager.findFragmentByTag(tag));
        }
    }

    @Test
    public void mathLevelAndCountAreStoredAndTheSampleFollowsTheLevel() throws Exception {
        AlarmEditorDialog editor = openMissions();
        FragmentManager manager = editor.getChildFragmentManager();
        pick(manager, 2);
        DifficultyDialogFragment math = (DifficultyDialogFragment) manager.findFragmentByTag(DifficultyDialogFragment.TAG);
        View view = math.getView();
        // Medium is the preselected level.
        assertTrue(view.findViewById(R.id.txt_medium).isSelected());
        click(view, R.id.txt_hard);
        assertTrue(view.findViewById(R.id.txt_hard).isSelected());
        assertFalse(view.findViewById(R.id.txt_medium).isSelected());
        // Hard samples look like 12x3+4 or 12:3-4: a product or quotient followed by a sum or
        // difference.
        assertTrue(((TextView) view.findViewById(R.id.txt_math)).getText().toString().matches("\\d+[x:]\\d+[-+]\\d+"));
        click(view, R.id.txt_easy);
        // Easy samples are one addition or subtraction of two two-digit numbers, for example
        // 23+45.
        assertTrue(((TextView) view.findViewById(R.id.txt_math)).getText().toString().matches("\\d\\d[-+]\\d\\d"));
        // Picker position 4 is saved as a count of 5, and the label shows that count.
        math.wheelPicker.setSelectedItemPosition(4);
        click(view, R.id.txt_save);

        AlarmEntity alarm = editor.alarm;
        assertEquals("math", alarm.missionCode);
        assertEquals(5, alarm.missionValue);
        // Easy, the last level tapped, is stored as 1; the sleep-schedule test below stores hard
        // as 3.
        assertEquals(1, alarm.missionValue2);
        assertEquals(editor.getString(R.string.math) + " (5)", editor.missionText.getText().toString());
        // Save closes both the math dialog and the mission list beneath it.
        assertClosed(manager, DifficultyDialogFragment.TAG, MissionDialog.TAG);
    }

    @Test
    public void memoryGameIsStoredAndItsTestRunsTheGame() throws Exception {
        AlarmEditorDialog editor = openMissions();
        FragmentManager manager = editor.getChildFragmentManager();
        pick(manager, 4);
        MemoryGameDialog game = (MemoryGameDialog) manager.findFragmentByTag(MemoryGameDialog.TAG);
        View view = game.getView();
        // Hard level and picker position 1 are saved below as 2 rounds (missionValue) and level 3
        // (missionValue2).
        click(view, R.id.txt_hard);
        game.wheelPicker.setSelectedItemPosition(1);
        click(view, R.id.txt_test);

        // The test run is a child of the game dialog's own fragment manager, not of the editor's.
        MemoryTestDialog test = (MemoryTestDialog) game.getChildFragmentManager().findFragmentByTag(MemoryTestDialog.TAG);
        View board = test.getView();
        // Phase runs -1 before Start, 1 after the memorize time, and 2 once every shown cell has
        // been tapped.
        assertEquals(-1, test.game.phase);
        click(board, R.id.txt_start);
        assertEquals("1/2", ((TextView) board.findViewById(R.id.txt_number)).getText().toString());
        // Hard shows 6 cells to remember, each marked by the selected state.
        assertEquals(6, test.game.shownCellIds.size());
        for (int id : test.game.shownCellIds) {
            assertTrue(board.findViewById(id).isSelected());
        }
        // Memorize: shown for four ticks of a second, then the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, test.game.phase);
        // Tapping exactly the shown cells answers the round.
        for (int id : test.game.shownCellIds) {
            board.findViewById(id).performClick();
        }
        assertEquals(2, test.game.phase);
        // Three seconds after a correct round, the second of the two rounds begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2/2", ((TextView) board.findViewById(R.id.txt_number)).getText().toString());
        click(board, R.id.txt_save);
        // Save on the test board closes the test run only; the game dialog stays open for its own
        // Save.
        assertNull(game.getChildFragmentManager().findFragmentByTag(MemoryTestDialog.TAG));

        click(view, R.id.txt_save);
        assertEquals("memory_game", editor.alarm.missionCode);
        assertEquals(2, editor.alarm.missionValue);
        assertEquals(3, editor.alarm.missionValue2);
        assertEquals(editor.getString(R.string.memory_game) + " (2)", editor.missionText.getText().toString());
        assertClosed(manager, MemoryGameDialog.TAG, MissionDialog.TAG);
    }

    @Test
    public void memoryNumberCountAndLengthAreStored() throws Exception {
        AlarmEditorDialog editor = openMissions();
        FragmentManager manager = editor.getChildFragmentManager();
        pick(manager, 3);
        MemoryNumberChallengeFragment number = (MemoryNumberChallengeFragment) manager.findFragmentByTag(MemoryNumberChallengeFragment.TAG);
        View view = number.getView();
        // The picker starts at position 2 and medium is preselected; position 1 and hard are saved
        // below as 2 and 3.
        assertEquals(2, number.picker.getCurrentItemPosition());
        assertTrue(view.findViewById(R.id.txt_medium).isSelected());
        click(view, R.id.txt_hard);
        assertTrue(view.findViewById(R.id.txt_hard).isSelected());
        assertFalse(view.findViewById(R.id.txt_medium).isSelected());
        number.picker.setSelectedItemPosition(1);
        click(view, R.id.txt_save);
        assertEquals("memory_number", editor.alarm.missionCode);
        assertEquals(2, editor.alarm.missionValue);
        assertEquals(3, editor.alarm.missionValue2);
        assertClosed(manager, MemoryNumberChallengeFragment.TAG, MissionDialog.TAG);
    }

    @Test
    public void shakeCountIsStoredAndItsTestCountsShakes() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer must be added to the shadow sensor manager first; otherwise
        // getDefaultSensor returns null, both for the dialogs and for shakeOnce.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        AlarmEditorDialog editor = openMissions();
        FragmentManager manager = editor.getChildFragmentManager();
        pick(manager, 1);
        ShakeSettingsDialog shake = (ShakeSettingsDialog) manager.findFragmentByTag(ShakeSettingsDialog.TAG);
        View view = shake.getView();
        // The values list holds strings: 20 at the starting position and 1995 as the last entry.
        assertEquals("20", shake.values.get(shake.wheelPicker.getCurrentItemPosition()));
        assertEquals("1995", shake.values.get(shake.values.size() - 1));
        click(view, R.id.txt_test);

        ShakeTestDialog test = (ShakeTestDialog) shake.getChildFragmentManager().findFragmentByTag(ShakeTestDialog.class.getSimpleName());
        Thread.sleep(350);
        shakeOnce(sensors);
        // One jolt counts one shake and makes textView8 visible.
        assertEquals("1", ((TextView) test.getView().findViewById(R.id.textView7)).getText().toString());
        assertEquals(View.VISIBLE, test.getView().findViewById(R.id.textView8).getVisibility());
        click(test.getView(), R.id.txt_save);

        // Picker position 7 saves 40 shakes, which the label shows as "40 shakes".
        shake.wheelPicker.setSelectedItemPosition(7);
        click(view, R.id.txt_save);
        assertEquals("shake", editor.alarm.missionCode);
        assertEquals(40, editor.alarm.missionValue);
        assertEquals("40 " + editor.getString(R.string.shakes), editor.missionText.getText().toString());
        assertClosed(manager, ShakeSettingsDialog.TAG, MissionDialog.TAG);
    }

    /**
     * A jolt from rest: the magnitude jumps well past the shake threshold.
     */
    static void shakeOnce(SensorManager sensors) {
        // With x = 30 and z = 9.8 m/s², the magnitude is sqrt(900 + 96.04) ≈ 31.6 m/s², about 3.2
        // times gravity.
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{30f, 0f, 9.8f})
                .build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        Screens.settle();
    }

    @Test
    public void aScreenMadeAnewWithTheMathDialogOpenComesBackWithNoDialog() throws Exception {
        // Recreating with the math dialog open over the mission list must bring the activity back
        // with no editor at all, rather than a restored stack of dialogs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.settle();
        AlarmFragment fragment = controller.get().pagerAdapter.alarmFragment;
        fragment.getView().findViewById(R.id.img_add_alarm).performClick();
        Screens.settle();
        AlarmEditorDialog editor = AlarmsTest.editor(fragment);
        editor.getDialog().findViewById(R.id.ct_mission).performClick();
        Screens.settle();
        pick(editor.getChildFragmentManager(), 2);

        controller.recreate();
        Screens.settle();
        assertNull(AlarmsTest.editor(controller.get().pagerAdapter.alarmFragment));
    }

    @Test
    public void offClearsTheMission() throws Exception {
        AlarmEditorDialog editor = openMissions();
        FragmentManager manager = editor.getChildFragmentManager();
        pick(manager, 2);
        // Math is saved first, so the later Off pick has a mission to clear.
        click(manager.findFragmentByTag(DifficultyDialogFragment.TAG).getView(), R.id.txt_save);
        editor.getDialog().findViewById(R.id.ct_mission).performClick();
        Screens.settle();
        pick(manager, 0);
        // Off stores an empty missionCode and labels the row with the off string.
        assertEquals("", editor.alarm.missionCode);
        assertEquals(editor.getString(R.string.off), editor.missionText.getText().toString());
        assertClosed(manager, MissionDialog.TAG);
    }

    @Test
    public void aSleepScheduleStoresItsMissionInMissionCodeMissionValueAndMissionValue2() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        // txt_set_alarm opens the sleep-schedule dialog, whose mission row feeds the same mission
        // list through its own child fragment manager.
        fragment.getView().findViewById(R.id.txt_set_alarm).performClick();
        Screens.settle();
        SleepTimeDialog sleep = (SleepTimeDialog) fragment.getChildFragmentManager().findFragmentByTag(SleepTimeDialog.TAG);
        sleep.getDialog().findViewById(R.id.ct_mission).performClick();
        Screens.settle();
        FragmentManager manager = sleep.getChildFragmentManager();
        pick(manager, 2);
        DifficultyDialogFragment math = (DifficultyDialogFragment) manager.findFragmentByTag(DifficultyDialogFragment.TAG);
        click(math.getView(), R.id.txt_hard);
        // Position 6 is saved as 7 and hard as 3, here into sleepSettings instead of an alarm.
        math.wheelPicker.setSelectedItemPosition(6);
        click(math.getView(), R.id.txt_save);
        assertEquals("math", sleep.sleepSettings.missionCode);
        assertEquals(7, sleep.sleepSettings.missionValue);
        assertEquals(3, sleep.sleepSettings.missionValue2);
        assertEquals(activity.getString(R.string.math) + " (7)", sleep.missionText.getText().toString());
        assertClosed(manager, DifficultyDialogFragment.TAG, MissionDialog.TAG);
    }
}
