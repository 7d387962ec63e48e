/*
 * Drives the sleep schedule screens under Robolectric and checks what they store and arm.
 * Schedules are created, edited and deleted through `AlarmFragment` and `SleepTimeDialog`, then
 * `sleep_table` is read with raw SQL and the armed alarms are read from the shadow alarm manager.
 * Reminder and wake-up alarms are delivered through `RingTest` helpers. The request codes asserted
 * are 10000 + id for the reminder, 20000 + id for the wake-up and 30000 + id for the snooze.
 * `tearDown` resets the databases after each test, so ids start again at 1.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendavo.clock.customview.CircleProgressView;
import com.rendavo.clock.model.sleep_time.SleepDatabase;
import com.rendavo.clock.ring_activity.RingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.alarm.AlarmItem;
import app.alarm2.AlarmFragment;
import app.sleep.SleepTimeDialog;
import days.AlarmDaysDialog;
import overlay.OverlayPermissionDialog;

@RunWith(RobolectricTestRunner.class)
public class SleepTest {

    @After
    public void tearDown() throws Exception {
        Screens.reset();
    }

    /**
     * Rows of sleep_table as "id bed-wake reminderLead snooze isDraft".
     */
    static List<String> stored() {
        List<String> rows = new ArrayList<>();
        // The query goes through the open helper rather than the DAO, so the assertions see the
        // stored columns themselves.
        try (Cursor c = SleepDatabase.getInstance(RingTest.app()).getOpenHelper().getReadableDatabase()
                .query("SELECT sleepId, hourStart, minuteStart, hourEnd, minuteEnd, sleepReminder, snooze, isDraft FROM sleep_table ORDER BY sleepId")) {
            while (c.moveToNext()) {
                // Minutes are not zero-padded: id 1, bedtime 22:00, wake-up 06:00, a 10-minute
                // lead, a 5-minute snooze and isDraft 0 give "1 22:0-6:0 600000 300000 0".
                rows.add(c.getInt(0) + " " + c.getInt(1) + ":" + c.getInt(2) + "-" + c.getInt(3) + ":" + c.getInt(4)
                        + " " + c.getLong(5) + " " + c.getLong(6) + " " + c.getInt(7));
            }
        }
        return rows;
    }

    static SleepTimeDialog dialog(AlarmFragment fragment) {
        // Returns null once the dialog has been dismissed, which the test relies on after a save.
        return (SleepTimeDialog) fragment.getChildFragmentManager().findFragmentByTag(SleepTimeDialog.TAG);
    }

    /**
     * Taps row n of a list dialog (reminder lead time or snooze).
     */
    static void pickRow(FragmentManager manager, String tag, int list, int row) {
        RecyclerView rows = ((DialogFragment) manager.findFragmentByTag(tag)).getView().findViewById(list);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Lets the click's effects and any database work reach the main looper before the caller
        // asserts.
        Screens.settle();
    }

    /**
     * Stores a schedule that sleeps at the next minute, every day, as a saved one.
     */
    static AlarmItem storeSchedule(int id) throws Exception {
        AlarmItem item = new AlarmItem(id);
        Calendar soon = Calendar.getInstance();
        // One minute ahead keeps bedtime close; `add` rolls the hour and the day over as needed.
        soon.add(Calendar.MINUTE, 1);
        item.sleepHour = soon.get(Calendar.HOUR_OF_DAY);
        item.sleepMinute = soon.get(Calendar.MINUTE);
        item.sleepReminderLeadTime = 600000;
        item.snoozeDuration = 300000;
        item.saturday = true;
        item.sunday = true;
        item.isDraft = false;
        // The insert runs on the database's own executor, and `get()` waits for it so the row
        // exists before scheduling.
        SleepDatabase.IO_EXECUTOR.submit(() -> SleepDatabase.getInstance(RingTest.app()).sleepDao().insert(item)).get();
        item.scheduleAlarms(RingTest.app());
        return item;
    }

    static ShadowAlarmManager.ScheduledAlarm armed(boolean reminder, int id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : RingTest.alarms().getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // A match needs the SLEEP action and this id, the reminder or wake-up kind according
            // to the SLEEP_REMINDER extra, and no snooze flag; the first match is returned, or
            // null if there is none.
            if ("SLEEP".equals(intent.getAction()) && intent.getIntExtra("ALARM_ID", 0) == id
                    && intent.getBooleanExtra("SLEEP_REMINDER", false) == reminder && !intent.getBooleanExtra("IS_SNOOZE_ALARM", false)) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void createEditAndDeleteASchedule() throws Exception {
        MainActivity activity = (MainActivity) Screens.launch();
        AlarmFragment fragment = activity.pagerAdapter.alarmFragment;
        fragment.getView().findViewById(R.id.txt_set_alarm).performClick();
        Screens.settle();
        SleepTimeDialog sleep = dialog(fragment);
        View sheet = sleep.getDialog().findViewById(R.id.bottomSheetContainer);
        // A new schedule starts at eight hours of sleep; the first stored row shows this as 22:00
        // to 06:00.
        assertEquals("8 " + activity.getString(R.string.hours), sleep.totalSleepText.getText().toString());

        sheet.findViewById(R.id.ct_reminder_before).performClick();
        Screens.settle();
        // Both list dialogs use the `AlarmDaysDialog` simple name as their tag; reminder row 2
        // means 600000 ms, or 10 minutes.
        pickRow(sleep.getChildFragmentManager(), AlarmDaysDialog.class.getSimpleName(), R.id.rcv_ringtone, 2);
        assertEquals(600000, sleep.sleepSettings.sleepReminderLeadTime);
        assertEquals("10 " + activity.getString(R.string.minutes), sleep.reminderBeforeText.getText().toString());
        sheet.findViewById(R.id.ct_snooze).performClick();
        Screens.settle();
        // Snooze row 1 means 5 minutes, stored as 300000.
        pickRow(sleep.getChildFragmentManager(), AlarmDaysDialog.class.getSimpleName(), R.id.rcv_snooze, 1);
        assertEquals("5 " + activity.getString(R.string.minutes), sleep.snoozeText.getText().toString());
        sheet.findViewById(R.id.txt_save).performClick();
        Screens.settle();

        assertEquals(List.of("1 22:0-6:0 600000 300000 0"), stored());
        // Reminder and wake-up are armed as 10000 + 1 and 20000 + 1 for schedule 1.
        assertEquals(10001, shadowOf(armed(true, 1).operation).getRequestCode());
        assertEquals(20001, shadowOf(armed(false, 1).operation).getRequestCode());
        assertNull(dialog(fragment));
        // Saving a schedule marks the overlay-permission dialog as required on the activity.
        assertTrue(activity.overlayDialog.required);

        // The row opens the stored schedule; a wake-up at 06:05 stays 06:05.
        fragment.sleepAdapter.alarms.get(0).wakeupMinute = 5;
        fragment.sleepList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        sleep = dialog(fragment);
        assertEquals("06:05", sleep.wakeupTimeText.getText().toString());
        // Ending with a cancel must still restore scrolling and keep the new hour, just as a lift
        // does.
        dragMoonTo(sleep, 0, MotionEvent.ACTION_CANCEL);
        dragMoonTo(sleep, 23, MotionEvent.ACTION_UP);
        assertEquals("23:00", sleep.sleepTimeText.getText().toString());
        // 23:00 to 06:05 is 7 hours 5 minutes.
        assertEquals("7 " + activity.getString(R.string.hours) + " 5 " + activity.getString(R.string.minutes), sleep.totalSleepText.getText().toString());
        // The weekend toggle sets Saturday and Sunday only, as checked at 384.
        sleep.getDialog().findViewById(R.id.txt_weekend).performClick();
        sleep.getDialog().findViewById(R.id.txt_save).performClick();
        Screens.settle();
        assertEquals(List.of("1 23:0-6:5 600000 300000 0"), stored());
        AlarmItem saved = fragment.sleepAdapter.alarms.get(0);
        assertTrue(saved.saturday && saved.sunday && !saved.monday);

        fragment.getView().findViewById(R.id.txt_set_alarm).performClick();
        Screens.settle();
        // A second schedule saved with its defaults adds a second row.
        dialog(fragment).getDialog().findViewById(R.id.txt_save).performClick();
        Screens.settle();
        assertEquals(2, stored().size());

        // Position 1 holds schedule 1 here, as the row that remains afterwards is id 2.
        fragment.sleepList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item id 1 is the delete action, as the row count and cleared alarms below show.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        Screens.settle();
        assertEquals(1, stored().size());
        assertTrue(stored().get(0).startsWith("2 "));
        assertNull(armed(true, 1));
        assertNull(armed(false, 1));
    }

    /**
     * Drags the moon (bedtime) thumb around the circle to the given hour, ending with a lift or a
     * cancel; the page does not scroll during the drag.
     */
    static void dragMoonTo(SleepTimeDialog sleep, int hour, int end) {
        CircleProgressView circle = sleep.circleProgress;
        // Draws into a throwaway bitmap so that a drawing pass has run before `moonRect` is read.
        circle.draw(new Canvas(Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888)));
        float c = circle.getWidth() / 2f;
        // `r` reaches the middle of the ring's stroke.
        float r = c - circle.strokeWidth / 2;
        // 24 hours span 360 degrees, 15 per hour, with 0 at the top and clockwise: hour 6 is 90
        // degrees, at (c + r, c).
        double angle = Math.toRadians(hour * 15);
        long t = SystemClock.uptimeMillis();
        // The down event must land on the moon thumb and be consumed.
        assertTrue(circle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, circle.moonRect.centerX(), circle.moonRect.centerY(), 0)));
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (float) (c + r * Math.sin(angle)), (float) (c - r * Math.cos(angle)), 0));
        // While dragging, page scrolling is off; the end event turns it back on.
        assertFalse(sleep.scrollView.scrollingEnabled);
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, end, (float) (c + r * Math.sin(angle)), (float) (c - r * Math.cos(angle)), 0));
        assertTrue(sleep.scrollView.scrollingEnabled);
        assertEquals(hour, sleep.sleepSettings.sleepHour);
    }

    @Test
    public void theReminderNotifiesAndReArmsUnderTheCodeThatDeleteCancels() throws Exception {
        Screens.launch();
        AlarmItem item = storeSchedule(3);
        ShadowAlarmManager.ScheduledAlarm reminder = armed(true, 3);
        // Called before delivery, so the alarm found afterwards comes from the delivery.
        RingTest.forgetArmed();
        // A reminder opens no ring screen; it only posts a notification.
        assertNull(RingTest.deliver(reminder));

        // The notification is posted under the schedule id.
        Notification notification = shadowOf((NotificationManager) RingTest.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals(RingTest.app().getString(R.string.sleep), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RingTest.app().getString(R.string.get_ready_for_sleep_in) + " 10 " + RingTest.app().getString(R.string.minutes),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Re-armed for tomorrow, ten minutes before bedtime, under the code AlarmItem cancels.
        ShadowAlarmManager.ScheduledAlarm next = armed(true, 3);
        // 10000 + 3, the same code that was armed at creation.
        assertEquals(10003, shadowOf(next.operation).getRequestCode());
        // The trigger is the bedtime minus 10 minutes, taken with a 5-minute margin.
        assertEquals(AlarmItem.sleepCalendar(item.sleepHour, item.sleepMinute, 600000, 5 * 60 * 1000).getTimeInMillis(), next.triggerAtTime);
        item.cancelAlarms(RingTest.app());
        // Cancelling removes it, which proves the re-armed alarm uses the code that `cancelAlarms`
        // targets.
        assertNull(armed(true, 3));
    }

    @Test
    public void theWakeUpAlarmRingsForTheScheduleAndSnoozes() throws Exception {
        Screens.launch();
        storeSchedule(4);
        RingActivity ring = RingTest.deliver(armed(false, 4)).get();
        // The ring screen is bound to schedule 4.
        assertEquals(4, ring.sleep.alarmId);
        assertTrue(RingTest.vibrating());
        ring.findViewById(R.id.txt_snooze).performClick();
        Screens.settle();
        // Snoozing stops the vibration.
        assertFalse(RingTest.vibrating());
        ShadowAlarmManager.ScheduledAlarm snooze = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : RingTest.alarms().getScheduledAlarms()) {
            // The snooze alarm is 30000 + 4.
            if (shadowOf(alarm.operation).getRequestCode() == 30004) {
                snooze = alarm;
            }
        }
        assertNotNull(snooze);
        // Delivering the snooze opens the ring screen again for the same schedule.
        assertEquals(4, RingTest.deliver(snooze).get().sleep.alarmId);
    }
}
