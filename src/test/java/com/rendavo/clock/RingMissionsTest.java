/*
 * Robolectric tests of the wake-up missions on the ring screen. ringAndDismiss stores and rings a
 * one-time alarm with a mission; tapping Dismiss then stops the vibration but keeps the screen
 * open for the mission dialog. Each mission is checked both ways: solved, which ends the alarm
 * (assertEnded), and timed out or failed, which drops the dialog, rings again and lets the 45 s
 * timeout close the screen (assertRingsAgain). Most timeouts are reached by moving a dialog's
 * start-time field back and idling the main looper briefly.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rendavo.clock.model.alarm.AlarmDatabase;
import com.rendavo.clock.ring_activity.RingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import alarm.AlarmEntity;
import app.norlaria.MathRingDialog;
import app.ring.dialog.MemoryNumberDialog;
import game.GameActivity;
import shake.ShakeRingDialog;

@RunWith(RobolectricTestRunner.class)
public class RingMissionsTest {

    /**
     * Indexed by digit value, so KEYS[d] is the key for d.
     */
    static final int[] KEYS = {R.id.txt_0, R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6, R.id.txt_7, R.id.txt_8, R.id.txt_9};

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    /**
     * Rings a stored one-time alarm with that mission and taps Dismiss.
     */
    static RingActivity ringAndDismiss(String mission, int value, int value2) throws Exception {
        Screens.launch();
        AlarmEntity alarm = new AlarmEntity(RingTest.app(), 1);
        alarm.missionCode = mission;
        alarm.missionValue = value;
        alarm.missionValue2 = value2;
        alarm.isDraft = false;
        // get() waits for the insert on the database executor, so the row exists before the alarm
        // is armed and delivered.
        AlarmDatabase.IO_EXECUTOR.submit(() -> AlarmDatabase.getInstance(RingTest.app()).alarmDao().insertAlarm(alarm)).get();
        alarm.scheduleAlarm(RingTest.app());
        // Only the non-snooze ALARM broadcast for id 1 is delivered; deliver returns the
        // controller of the ring screen it opens.
        RingActivity ring = RingTest.deliver(RingTest.armed("ALARM", 1, false)).get();
        assertTrue(RingTest.vibrating());
        ring.findViewById(R.id.txt_dismiss).performClick();
        Screens.settle();
        assertFalse(RingTest.vibrating());
        // With a mission set, Dismiss stops the vibration but does not close the screen.
        assertFalse(ring.isFinishing());
        return ring;
    }

    static void type(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns a character into its key index; for example, '7' - '0' = 7.
            root.findViewById(KEYS[digit - '0']).performClick();
        }
        Screens.settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * After a mission ran out of time: the alarm rings again and the 45 s timeout closes the screen.
     */
    static void assertRingsAgain(RingActivity ring) {
        assertTrue(RingTest.vibrating());
        assertFalse(ring.isFinishing());
        // 45 s of looper time runs the ring screen's timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(ring.isFinishing());
    }

    /**
     * The alarm has ended: quiet, closing and, being one-time, switched off.
     */
    static void assertEnded(RingActivity ring) {
        Screens.settle();
        assertTrue(ring.isFinishing());
        assertFalse(RingTest.vibrating());
        // A one-time alarm that has ended is stored disabled.
        assertFalse(RingTest.storedEnabled(1));
    }

    @Test
    public void mathSolvedEndsTheAlarm() throws Exception {
        // A value of 2 gives two questions, counted as 1/2 and then 2/2.
        RingActivity ring = ringAndDismiss("math", 2, 1);
        MathRingDialog math = (MathRingDialog) ring.getSupportFragmentManager().findFragmentByTag(MathRingDialog.TAG);
        View view = math.getView();
        assertEquals("1/2", text(view, R.id.txt_math_count));
        // This is a single digit that differs from the answer. A wrong entry stays in the field
        // and does not advance the count.
        String wrong = math.answer.equals("9") ? "8" : "9";
        type(view, wrong);
        assertEquals(wrong, text(view, R.id.edt_math));
        assertEquals("1/2", text(view, R.id.txt_math_count));
        // Backspace clears the wrong digit before the answer is typed.
        view.findViewById(R.id.img_backspace).performClick();
        type(view, math.answer);
        assertEquals("2/2", text(view, R.id.txt_math_count));
        // Answering the second question keeps the count at 2/2 and ends the alarm.
        type(view, math.answer);
        assertEquals("2/2", text(view, R.id.txt_math_count));
        assertEnded(ring);
    }

    @Test
    public void aRingScreenRebuiltWithTheMathOpenRingsAgainWithoutIt() throws Exception {
        RingActivity ring = ringAndDismiss("math", 2, 1);
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(ring, state);
        // After a rebuild from the saved state, the math dialog is not restored and the alarm
        // keeps vibrating.
        RingActivity rebuilt = Robolectric.buildActivity(RingActivity.class, ring.getIntent()).setup(state).get();
        Screens.settle();
        assertNull(rebuilt.getSupportFragmentManager().findFragmentByTag(MathRingDialog.TAG));
        assertTrue(RingTest.vibrating());
    }

    @Test
    public void mathOutOfTimeRingsAgain() throws Exception {
        RingActivity ring = ringAndDismiss("math", 2, 2);
        MathRingDialog math = (MathRingDialog) ring.getSupportFragmentManager().findFragmentByTag(MathRingDialog.TAG);
        // Moving the start 21 s back makes the question overdue; 200 ms of idling lets the
        // dialog's check run.
        math.questionStartTime -= 21000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(ring.getSupportFragmentManager().findFragmentByTag(MathRingDialog.TAG));
        assertRingsAgain(ring);
    }

    @Test
    public void memoryNumberTypedBackEndsTheAlarm() throws Exception {
        RingActivity ring = ringAndDismiss("memory_number", 1, 2);
        MemoryNumberDialog number = (MemoryNumberDialog) ring.getSupportFragmentManager().findFragmentByTag(MemoryNumberDialog.TAG);
        View view = number.getView();
        String shown = number.answer;
        // A value2 of 2 gives a 6-digit number here.
        assertEquals(6, shown.length());
        // Keys do nothing while the number is still shown.
        type(view, shown);
        assertEquals("1/1", text(view, R.id.txt_math_count));
        // Moving the start back past hintDelayMs hides the number, and after that the typed keys
        // count.
        number.questionStartTime -= number.hintDelayMs + 100;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.txt_math).getVisibility());
        type(view, shown);
        assertEquals("1/1", text(view, R.id.txt_math_count));
        assertEnded(ring);
    }

    @Test
    public void memoryNumberOutOfTimeRingsAgain() throws Exception {
        RingActivity ring = ringAndDismiss("memory_number", 2, 1);
        MemoryNumberDialog number = (MemoryNumberDialog) ring.getSupportFragmentManager().findFragmentByTag(MemoryNumberDialog.TAG);
        // Past timeoutMs, the dialog closes without an answer.
        number.questionStartTime -= number.timeoutMs + 100;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(ring.getSupportFragmentManager().findFragmentByTag(MemoryNumberDialog.TAG));
        assertRingsAgain(ring);
    }

    @Test
    public void memoryGamePassedEndsTheAlarm() throws Exception {
        RingActivity ring = ringAndDismiss("memory_game", 1, 1);
        GameActivity game = (GameActivity) ring.getSupportFragmentManager().findFragmentByTag(GameActivity.TAG);
        View view = game.getView();
        view.findViewById(R.id.txt_start).performClick();
        // Start, 4100 ms of memorizing, tapping every shown cell and 3 s of idling complete the
        // single round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        for (int id : game.game.shownCellIds) {
            view.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEnded(ring);
        // No tick task is left posted on the game's handler once the alarm has ended.
        assertFalse(game.game.handler.hasCallbacks(game.game.tickTask));
    }

    @Test
    public void memoryGameOutOfTriesRingsAgain() throws Exception {
        RingActivity ring = ringAndDismiss("memory_game", 1, 1);
        GameActivity game = (GameActivity) ring.getSupportFragmentManager().findFragmentByTag(GameActivity.TAG);
        game.getView().findViewById(R.id.txt_start).performClick();
        // The progress bar holds the tries left: 3 at the start.
        assertEquals(3, game.progressBar.getProgress());
        // Each round left alone costs a try.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertEquals(2, game.progressBar.getProgress());
        // 35 s more use up the remaining tries, so the game closes and the alarm rings again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertNull(ring.getSupportFragmentManager().findFragmentByTag(GameActivity.TAG));
        assertRingsAgain(ring);
    }

    @Test
    public void shakingTheSetNumberEndsTheAlarm() throws Exception {
        SensorManager sensors = (SensorManager) RingTest.app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A target of 2 shakes, shown as 0/2.
        RingActivity ring = ringAndDismiss("shake", 2, -1);
        ShakeRingDialog shake = (ShakeRingDialog) ring.getSupportFragmentManager().findFragmentByTag(ShakeRingDialog.TAG);
        assertEquals("0/2", text(shake.getView(), R.id.txt_shake_count));
        // Moving lastShakeTime back 400 ms before each jolt lets the jolt count as a new shake;
        // the first gives 1/2 and the second ends the alarm.
        shake.lastShakeTime -= 400;
        MissionsTest.shakeOnce(sensors);
        assertEquals("1/2", text(shake.getView(), R.id.txt_shake_count));
        assertFalse(ring.isFinishing());
        shake.lastShakeTime -= 400;
        MissionsTest.shakeOnce(sensors);
        assertEnded(ring);
    }

    @Test
    public void notShakingRingsAgain() throws Exception {
        RingActivity ring = ringAndDismiss("shake", 2, -1);
        ShakeRingDialog shake = (ShakeRingDialog) ring.getSupportFragmentManager().findFragmentByTag(ShakeRingDialog.TAG);
        // 21 s with no shake closes the dialog and rings again.
        shake.lastShakeTime -= 21000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(ring.getSupportFragmentManager().findFragmentByTag(ShakeRingDialog.TAG));
        assertRingsAgain(ring);
    }
}
