/*
 * Robolectric tests that drive the stopwatch and timer pages of MainActivity by clicking tab views
 * and buttons. Each click is followed by Screens.settle before anything is read. The stopwatch
 * test walks state through 0, 1, 2 and back to 0, and rebuilds the page in new activities to see
 * what is kept. A second test checks that a detached running stopwatch leaves nothing queued on
 * the main looper. The timer test reads the stored row and the scheduled alarm. Screens.reset runs
 * after each test.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rendavo.clock.model.timer.TimerDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import app.laps.Lap;
import app.stopwatch.StopwatchFragment;
import timer.TimerFragment;

@RunWith(RobolectricTestRunner.class)
public class StopwatchTimerTest {

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    /**
     * Clicks the second tab view, settles, then looks up the fragment under tag "f1"; the cast
     * fails if that tag holds another fragment type.
     */
    static StopwatchFragment stopwatch(MainActivity activity) {
        activity.findViewById(R.id.two).performClick();
        Screens.settle();
        return (StopwatchFragment) activity.getSupportFragmentManager().findFragmentByTag("f1");
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * The sleep is real wall-clock time, so a running stopwatch gains elapsed milliseconds between
     * taps; a wait of 0 only clicks and settles.
     */
    static void tap(View view, long thenWaitMillis) throws InterruptedException {
        view.performClick();
        Screens.settle();
        Thread.sleep(thenWaitMillis);
    }

    @Test
    public void startLapStopResetAndTheStateAfterThePageIsMadeAnew() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        StopwatchFragment page = stopwatch(activity);
        assertEquals(activity.getString(R.string.default_stopwatch_value), text(page.overallTimeView));

        tap(page.startButton, 40);
        assertEquals(1, page.state);
        assertEquals(activity.getString(R.string.stop), text(page.startButton));
        // After these two laps the list reads newest first: index 0 holds lap " 2" and index 1
        // holds lap " 1", which is marked selected.
        tap(page.lapButton, 150);
        tap(page.lapButton, 0);
        assertEquals(2, page.lapAdapter.laps.size());
        Lap newest = page.lapAdapter.laps.get(0);
        Lap first = page.lapAdapter.laps.get(1);
        assertEquals(" 2", newest.label);
        assertEquals(" 1", first.label);
        assertTrue(first.selected);
        assertTrue(newest.activated);
        assertTrue(page.lapList.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertEquals(View.VISIBLE, page.currentLapTimeView.getVisibility());

        tap(page.startButton, 0);
        assertEquals(2, page.state);
        assertEquals(activity.getString(R.string.reset), text(page.lapButton));
        // Forces a refresh so the stopped time is read from the view; the 190 ms slept while
        // running makes it differ from the default text.
        page.updateStopwatchDisplay();
        String stoppedAt = text(page.overallTimeView);
        assertFalse(stoppedAt.equals(activity.getString(R.string.default_stopwatch_value)));

        // A new activity makes the page anew from the kept state.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.settle();
        // The page in this new activity gets nothing from the test, yet it must show the same
        // state, stopped text, laps, selection and Reset label.
        StopwatchFragment restored = stopwatch(again);
        assertEquals(2, restored.state);
        assertEquals(stoppedAt, text(restored.overallTimeView));
        assertEquals(2, restored.lapAdapter.laps.size());
        assertTrue(restored.lapAdapter.laps.get(1).selected);
        assertEquals(again.getString(R.string.reset), text(restored.lapButton));

        // Reset returns state to 0 and clears the laps, and one more fresh activity confirms that
        // the cleared state is what is kept.
        tap(restored.lapButton, 0);
        assertEquals(0, restored.state);
        assertEquals(again.getString(R.string.default_stopwatch_value), text(restored.overallTimeView));
        assertEquals(0, restored.lapAdapter.getItemCount());
        StopwatchFragment reset = stopwatch(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(0, reset.state);
        assertEquals(0, reset.lapAdapter.getItemCount());
    }

    @Test
    public void aRunningStopwatchWhosePageIsGoneStopsRefreshing() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        StopwatchFragment page = stopwatch(activity);
        tap(page.startButton, 0);
        // Detaching removes the page while the stopwatch still runs; after 100 ms of looper time,
        // no task may remain scheduled.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * Reads the first row of timer_table through the database's open helper as "id h:m:s enable",
     * for example "1 0:1:30 1"; an empty table gives "".
     */
    static String storedTimer() {
        try (Cursor c = TimerDatabase.getInstance(RingTest.app()).getOpenHelper().getReadableDatabase()
                .query("SELECT timerId, hour, minute, sec, enable FROM timer_table")) {
            return c.moveToFirst() ? c.getInt(0) + " " + c.getInt(1) + ":" + c.getInt(2) + ":" + c.getInt(3) + " " + c.getInt(4) : "";
        }
    }

    @Test
    public void aTimerIsSetStartedAndScheduledThenCancelled() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        activity.findViewById(R.id.three).performClick();
        Screens.settle();
        TimerFragment page = (TimerFragment) activity.getSupportFragmentManager().findFragmentByTag("f2");
        // Minute position 1 and second position 30 make 90 seconds, so the alarm is expected at
        // the start time plus 90000 ms, give or take 2000 ms.
        page.minutesPicker.setSelectedItemPosition(1);
        page.secondsPicker.setSelectedItemPosition(30);
        long started = System.currentTimeMillis();
        page.getView().findViewById(R.id.txt_start).performClick();
        Screens.settle();

        // Starting stores id 1, 0 hours, 1 minute, 30 seconds with enable 1, and RingTest.armed is
        // asked for a "TIMER" alarm with id 1.
        assertEquals("1 0:1:30 1", storedTimer());
        ShadowAlarmManager.ScheduledAlarm armed = RingTest.armed("TIMER", 1, false);
        assertNotNull(armed);
        assertEquals(started + 90000, armed.triggerAtTime, 2000);

        // Cancel must both drop the scheduled alarm and set the row's enable column to 0, leaving
        // the stored duration as it was.
        page.getView().findViewById(R.id.txt_cancel).performClick();
        Screens.settle();
        assertNull(RingTest.armed("TIMER", 1, false));
        assertEquals("1 0:1:30 0", storedTimer());
    }
}
