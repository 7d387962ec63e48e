/*
 * Robolectric tests of alarm delivery. Helpers store alarms, timers and sleep items in their
 * databases and find the matching PendingIntent among the shadow alarm manager's scheduled alarms.
 * deliver fires that PendingIntent and builds the RingActivity the broadcast starts. The tests
 * check ringing (vibration and ringtone), Dismiss, Snooze, the 45 s timeout, leaving the screen,
 * re-arming of recurring alarms, timer rings and re-arming after BOOT_COMPLETED.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;

import com.rendavo.clock.model.alarm.AlarmDatabase;
import com.rendavo.clock.model.sleep_time.SleepDatabase;
import com.rendavo.clock.model.timer.TimerDatabase;
import com.rendavo.clock.ring_activity.RingActivity;
import com.rendavo.clock.service.RescheduleAlarmsService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

import alarm.AlarmEntity;
import app.alarm.AlarmItem;
import timer.Timer;

@RunWith(RobolectricTestRunner.class)
public class RingTest {

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * The armed broadcast with that action and ALARM_ID, snooze or not; null when there is none.
     */
    static ShadowAlarmManager.ScheduledAlarm armed(String action, int id, boolean snooze) {
        // Returns the first scheduled alarm whose saved intent matches all three: the action,
        // ALARM_ID (a missing extra counts as 0) and IS_SNOOZE_ALARM (a missing extra counts as
        // false).
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction()) && intent.getIntExtra("ALARM_ID", 0) == id
                    && intent.getBooleanExtra("IS_SNOOZE_ALARM", false) == snooze) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Forgets every armed alarm, as a reboot does.
     */
    static void forgetArmed() {
        AlarmManager manager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Cancelling through the real AlarmManager removes each entry from the shadow's
            // schedule, so armed then finds only what later code arms again.
            manager.cancel(alarm.operation);
        }
    }

    /**
     * A stored alarm for the next minute, armed as the editor's Save leaves it.
     */
    static AlarmEntity storeAlarm(int id, long snooze, boolean recurring, boolean today) throws Exception {
        AlarmEntity alarm = new AlarmEntity(app(), id);
        Calendar soon = Calendar.getInstance();
        // The alarm is set one minute ahead so it is due soon; hour and minute are read after the
        // add, so 10:59 gives 11:00.
        soon.add(Calendar.MINUTE, 1);
        alarm.hour = soon.get(Calendar.HOUR_OF_DAY);
        alarm.minute = soon.get(Calendar.MINUTE);
        alarm.snooze = snooze;
        alarm.recurring = recurring;
        // today selects the day flags: true sets only today's, false sets every day but today. On
        // a Wednesday, false leaves wednesday off and the other six on.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        alarm.sunday = today == (day == Calendar.SUNDAY);
        alarm.monday = today == (day == Calendar.MONDAY);
        alarm.tuesday = today == (day == Calendar.TUESDAY);
        alarm.wednesday = today == (day == Calendar.WEDNESDAY);
        alarm.thursday = today == (day == Calendar.THURSDAY);
        alarm.friday = today == (day == Calendar.FRIDAY);
        alarm.saturday = today == (day == Calendar.SATURDAY);
        alarm.isDraft = false;
        // get() waits for the insert to finish before the alarm is armed.
        AlarmDatabase.IO_EXECUTOR.submit(() -> AlarmDatabase.getInstance(app()).alarmDao().insertAlarm(alarm)).get();
        alarm.scheduleAlarm(app());
        return alarm;
    }

    static boolean storedEnabled(int id) {
        // Reads enable straight from alarm_table; with no row for the id, getInt throws.
        try (android.database.Cursor c = AlarmDatabase.getInstance(app()).getOpenHelper().getReadableDatabase()
                .query("SELECT enable FROM alarm_table WHERE alarmId = ?", new Object[]{id})) {
            c.moveToFirst();
            return c.getInt(0) != 0;
        }
    }

    /**
     * Delivers an armed broadcast as the alarm manager would and returns the ring screen it opens,
     * or null when it opens none.
     */
    static ActivityController<RingActivity> deliver(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the PendingIntent delivers the broadcast. An activity it starts is recorded by
        // the application shadow, not launched, so deliver builds that activity itself.
        alarm.operation.send();
        Screens.settle();
        Intent started = shadowOf(app()).getNextStartedActivity();
        // No started activity means the broadcast did not ring.
        if (started == null) {
            return null;
        }
        assertEquals(RingActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume with the started intent.
        ActivityController<RingActivity> ring = Robolectric.buildActivity(RingActivity.class, started).setup();
        Screens.settle();
        return ring;
    }

    static boolean vibrating() {
        return shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    @Test
    public void theAlarmBroadcastRingsAndDismissTurnsAOneTimeAlarmOff() throws Exception {
        // Without a mission, Dismiss closes the screen at once, stops the vibration and disables
        // the one-time alarm.
        Screens.launch();
        storeAlarm(1, -1, false, true);
        RingActivity ring = deliver(armed("ALARM", 1, false)).get();
        assertEquals(1, ring.alarm.alarmId);
        assertTrue(vibrating());

        ring.findViewById(R.id.txt_dismiss).performClick();
        Screens.settle();
        assertTrue(ring.isFinishing());
        assertFalse(vibrating());
        assertFalse(storedEnabled(1));
    }

    @Test
    public void aTonePlayingWhenTheAlarmIsDeliveredAgainStopsOnDismiss() throws Exception {
        Screens.launch();
        Uri tone = Uri.parse("content://media/internal/audio/media/1");
        // Registers the tone with the media shadow (1000 ms long, no preparation delay) so a
        // player can be prepared with it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AlarmEntity alarm = storeAlarm(1, -1, false, true);
        alarm.ringToneUri = tone.toString();
        // The tone is saved to the stored row so the ring screen plays it.
        AlarmDatabase.IO_EXECUTOR.submit(() -> AlarmDatabase.getInstance(app()).alarmDao().updateAlarm(alarm)).get();
        RingActivity ring = deliver(armed("ALARM", 1, false)).get();
        MediaPlayer first = ring.ringtonePlayer;
        // Storing another alarm delivers this one again.
        storeAlarm(2, -1, false, false);
        Screens.settle();
        ring.findViewById(R.id.txt_dismiss).performClick();
        Screens.settle();
        // END means the first player was released even though a second delivery happened
        // meanwhile.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void aRingIntentWithoutAnIdClosesTheScreen() {
        // An ALARM intent with no ALARM_ID extra makes the screen finish at once.
        RingActivity ring = Robolectric.buildActivity(RingActivity.class, new Intent("ALARM")).setup().get();
        assertTrue(ring.isFinishing());
    }

    @Test
    public void snoozeArmsTheSnoozeAndCloses() throws Exception {
        Screens.launch();
        storeAlarm(3, 300000, false, true);
        RingActivity ring = deliver(armed("ALARM", 3, false)).get();
        ring.findViewById(R.id.txt_snooze).performClick();
        Screens.settle();
        ShadowAlarmManager.ScheduledAlarm snooze = armed("ALARM", 3, true);
        assertNotNull(snooze);
        // The trigger is about 300000 ms (5 min) from now, with 5 s of slack for the test's run
        // time; the alarm stays enabled.
        assertEquals(300000, snooze.triggerAtTime - System.currentTimeMillis(), 5000);
        assertTrue(ring.isFinishing());
        assertFalse(vibrating());
        assertTrue(storedEnabled(3));

        // The snooze rings again at once when it comes.
        assertNotNull(deliver(snooze));
    }

    @Test
    public void theTimeoutClosesTheScreenAndLeavingTurnsAOneTimeAlarmOff() throws Exception {
        Screens.launch();
        storeAlarm(4, -1, false, true);
        ActivityController<RingActivity> controller = deliver(armed("ALARM", 4, false));
        RingActivity ring = controller.get();
        // Older than the 3 s in which a stop only relaunches the screen.
        ring.startTime -= 5000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertTrue(ring.isFinishing());
        // Leaving after the timeout stops the vibration and, for a one-time alarm without snooze,
        // stores it disabled.
        controller.pause().stop();
        Screens.settle();
        assertFalse(vibrating());
        assertFalse(storedEnabled(4));
    }

    @Test
    public void leavingASnoozableAlarmSnoozesIt() throws Exception {
        Screens.launch();
        // With a 600000 ms snooze, pausing and stopping the screen arms the snooze and keeps the
        // alarm enabled.
        storeAlarm(5, 600000, false, true);
        ActivityController<RingActivity> controller = deliver(armed("ALARM", 5, false));
        controller.get().startTime -= 5000;
        controller.pause().stop();
        Screens.settle();
        assertNotNull(armed("ALARM", 5, true));
        assertTrue(storedEnabled(5));
    }

    @Test
    public void aRecurringAlarmReArmsForItsNextTimeAndRingsOnlyOnItsDays() throws Exception {
        Screens.launch();
        // Recurring on every day except today.
        storeAlarm(6, -1, true, false);
        ShadowAlarmManager.ScheduledAlarm first = armed("ALARM", 6, false);
        forgetArmed();
        // Delivered on a day it is not set for, so no ring screen opens.
        assertNull(deliver(first));
        // Re-armed for the next time that is more than 5 minutes away: tomorrow, for one that just rang.
        ShadowAlarmManager.ScheduledAlarm next = armed("ALARM", 6, false);
        Intent rang = shadowOf(first.operation).getSavedIntent();
        // nextAlarmTime is called with the rung alarm's HOUR and MINUTE extras and a 5 min (300000
        // ms) margin.
        assertEquals(AlarmEntity.nextAlarmTime(rang.getIntExtra("HOUR", -1), rang.getIntExtra("MINUTE", -1), 5 * 60 * 1000).getTimeInMillis(), next.triggerAtTime);

        storeAlarm(7, -1, true, true);
        // The same kind of alarm set for today does ring.
        assertNotNull(deliver(armed("ALARM", 7, false)));
    }

    @Test
    public void aTimerBroadcastRingsForThatTimer() throws Exception {
        Screens.launch();
        // Timer 2 runs 5 minutes; its TIMER broadcast carries ALARM_ID 2 and opens the ring screen
        // for that timer.
        Timer timer = new Timer(2);
        timer.minute = 5;
        timer.enabled = true;
        TimerDatabase.databaseExecutor.submit(() -> TimerDatabase.getInstance(app()).timerDao().insert(timer)).get();
        timer.scheduleAlarm(app());
        RingActivity ring = deliver(armed("TIMER", 2, false)).get();
        assertEquals(2, ring.timer.timerId);
        assertTrue(vibrating());
    }

    @Test
    public void afterARebootEverythingEnabledIsArmedAgain() throws Exception {
        Screens.launch();
        storeAlarm(1, -1, false, true);
        // Alarm 2 is stored enabled, then disabled by an update, and must not be re-armed.
        AlarmEntity off = storeAlarm(2, -1, false, true);
        off.enable = false;
        AlarmDatabase.IO_EXECUTOR.submit(() -> AlarmDatabase.getInstance(app()).alarmDao().updateAlarm(off)).get();
        // A sleep item with id 1 and an enabled 1-hour timer join the two alarms.
        AlarmItem sleep = new AlarmItem(1);
        sleep.isDraft = false;
        SleepDatabase.IO_EXECUTOR.submit(() -> SleepDatabase.getInstance(app()).sleepDao().insert(sleep)).get();
        Timer timer = new Timer(3);
        timer.hour = 1;
        timer.enabled = true;
        TimerDatabase.databaseExecutor.submit(() -> TimerDatabase.getInstance(app()).timerDao().insert(timer)).get();
        // Clears the schedule, as a reboot would, so every entry armed afterwards comes from the
        // restart.
        forgetArmed();

        // setPackage limits the broadcast to this app's package, so the app's own boot receiver
        // gets it.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        Screens.settle();
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(RescheduleAlarmsService.class.getName(), start.getComponent().getClassName());
        // The started service is built and run by hand. It must post a foreground notification and
        // re-arm the enabled alarm, the sleep item and the timer, but not alarm 2.
        RescheduleAlarmsService service = Robolectric.buildService(RescheduleAlarmsService.class, start).create().startCommand(0, 1).get();
        Screens.settle();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(armed("ALARM", 1, false));
        assertNull(armed("ALARM", 2, false));
        assertNotNull(armed("SLEEP", 1, false));
        assertNotNull(armed("TIMER", 3, false));
    }
}
