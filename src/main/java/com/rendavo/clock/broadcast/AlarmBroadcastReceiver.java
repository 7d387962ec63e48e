/*
 * Receives broadcast intents and acts on the action string: TIMER and SNOOZE open the ring screen,
 * SLEEP posts a bedtime notification or rings and then re-arms itself, BOOT_COMPLETED starts
 * RescheduleAlarmsService, and ALARM re-arms recurring alarms before ringing. Re-arming wraps the
 * received intent, with all its extras, in the new PendingIntent. Each later firing therefore
 * comes back here with the same ALARM_ID, HOUR, MINUTE and weekday flags. isRepeatDayEnabled
 * checks those weekday flags against today, and startRingActivity passes the action and extras on
 * to RingActivity.
 */
package com.rendavo.clock.broadcast;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import androidx.appcompat.widget.TimeFormatter;

import com.rendavo.clock.MainActivity;
import com.rendavo.clock.R;
import com.rendavo.clock.ring_activity.RingActivity;
import com.rendavo.clock.service.RescheduleAlarmsService;

import alarm.AlarmEntity;

import app.alarm.AlarmItem;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.Calendar;
import java.util.Set;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set from ALARM_ID at the start of every onReceive, or 0 when that extra is absent. It is the
     * notification id used both to post and to cancel the sleep reminder notification.
     */
    public int alarmId;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every extra is logged, with "NULL" for null values; an intent without extras skips the
        // loop.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for(String key : keys) {
                Log.e("AlarmBroadcastReceiver", key + " : " + (bundle.get(key) != null ? bundle.get(key) : "NULL"));
            }
        }

        Log.e("AlarmBroadcastReceiver", "onReceive: " + intent.toString());
        alarmId = intent.getIntExtra("ALARM_ID", 0);
        // The action must not be null, because a switch on a null String throws
        // NullPointerException; actions not listed below do nothing.
        switch (intent.getAction()) {
            case "TIMER":
            case "SNOOZE":
                startRingActivity(context, intent);
                break;
            case "SLEEP":
                boolean isSleepReminder = intent.getBooleanExtra("SLEEP_REMINDER", false);
                boolean isSnoozeAlarm = intent.getBooleanExtra("IS_SNOOZE_ALARM", false);
                // A snoozed sleep alarm rings at once and leaves the switch before the weekday
                // check and before any re-arming.
                if (isSnoozeAlarm) {
                    startRingActivity(context, intent);
                    break;
                }
                // The notification or ring happens only when today's weekday flag is set, but the
                // re-arming further down runs on every non-snooze SLEEP broadcast.
                if (isRepeatDayEnabled(intent)) {
                    if (isSleepReminder) {
                        // A lead time of 0 or -1 selects the plain "time to sleep" text; any other
                        // value is passed to TimeFormatter.formatDuration and appended to the "get
                        // ready" text.
                        long reminderLeadTime = intent.getLongExtra("SLEEP_REMINDER_TIME", 0);

                        int id = alarmId;
                        Intent openApp = new Intent(context, MainActivity.class);
                        // Tapping the notification opens MainActivity.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, openApp, 0);

                        // On Android 8 and later, the "ALARM_SERVICE_CHANNEL" channel must already
                        // exist, or the notification is not shown.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ALARM_SERVICE_CHANNEL");
                        String contentTitle = context.getString(R.string.sleep);
                        String contentText = reminderLeadTime != -1 && reminderLeadTime != 0 ? context.getString(R.string.get_ready_for_sleep_in) + " " + TimeFormatter.formatDuration(context, reminderLeadTime) : context.getString(R.string.its_time_to_sleep);
                        builder.setSmallIcon(R.drawable.ic_zzz)
                                .setContentTitle(contentTitle)
                                .setContentText(contentText)
                                .setContentIntent(pendingIntent)
                                .setCategory("service")
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .build();

                        NotificationManagerCompat notifyManager = NotificationManagerCompat.from(context);
                        // Posting under the alarm id means the cancel in the wake-up branch below,
                        // which uses the same id, removes this notification.
                        notifyManager.notify(id, builder.build());

                    } else {
                        startRingActivity(context, intent);
                    }
                }

                // A reminder intent re-arms the reminder; any other SLEEP intent clears the
                // reminder notification and re-arms the wake-up.
                if (isSleepReminder) {
                    // Reminder and wake-up for one alarm share the same intent, so the request
                    // codes are offset to keep their PendingIntents apart, e.g. ALARM_ID 5 gives
                    // 10005 here and 20005 below, the codes AlarmItem arms and cancels.
                    int id = intent.getIntExtra("ALARM_ID", 0) + 10000;
                    // FLAG_UPDATE_CURRENT reuses a matching PendingIntent under this request code
                    // and replaces its extras, so each firing overwrites the previous registration
                    // instead of adding a second one.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The lead time in SLEEP_REMINDER_TIME is stored as a long, as the notification
                    // reads it.
                    Calendar time = AlarmItem.sleepCalendar(
                            intent.getIntExtra("HOUR", 0),
                            intent.getIntExtra("MINUTE", 0),
                            intent.getLongExtra("SLEEP_REMINDER_TIME", 0),
                            5 * 60 * 1000
                    );
                    Log.e("a", TimeFormatter.describe("RescheduleSleepReminderAlarm " + id, time));

                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // RTC_WAKEUP wakes the device at the wall-clock time held in the returned
                    // Calendar.
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
                } else {
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(alarmId);

                    int id = intent.getIntExtra("ALARM_ID", 0) + 20000;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The wake-up time gets HOUR, MINUTE and 30000 (30 * 1000); unlike the
                    // reminder, it is given no lead time.
                    Calendar time = AlarmItem.wakeupCalendar(
                            intent.getIntExtra("HOUR", 0),
                            intent.getIntExtra("MINUTE", 0),
                            30 * 1000
                    );
                    Log.e("a", TimeFormatter.describe("rescheduleWakeupAlarm " + id, time));

                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
                }
                break;
            case "android.intent.action.BOOT_COMPLETED":
                // Alarms set with AlarmManager do not survive a reboot, so RescheduleAlarmsService
                // is started once the boot broadcast arrives.
                Intent serviceIntent = new Intent(context, RescheduleAlarmsService.class);
                // From Android 8 (O), a background receiver must use startForegroundService, and
                // the service must then call startForeground promptly or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }

                break;
            case "ALARM":
                // Non-recurring alarms skip the re-arming and go straight to ringing.
                if (intent.getBooleanExtra("RECURRING", false)) {
                    // schedule the next occurrence of a recurring alarm
                    int id = intent.getIntExtra("ALARM_ID", 0);
                    // The request code is the plain ALARM_ID, with no offset, so this replaces the
                    // PendingIntent registered under that id.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // nextAlarmTime receives HOUR, MINUTE and 300000, which is 5 * 60 * 1000.
                    Calendar time = AlarmEntity.nextAlarmTime(intent.getIntExtra("HOUR", 0), intent.getIntExtra("MINUTE", 0), 5 * 60 * 1000);
                    Log.e("b", TimeFormatter.describe("rescheduleAlarm " + id, time));
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // setExactAndAllowWhileIdle exists from API 23 (M) and can fire while the
                    // device is in Doze; older versions fall back to setExact.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
                    } else {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), pendingIntent);
                    }
                    // A recurring alarm is re-armed on every firing but rings only on days whose
                    // weekday flag is set; on other days this break skips the ring.
                    if (!isRepeatDayEnabled(intent)) {
                        break;
                    }
                }

                startRingActivity(context, intent);

                break;
        }
    }

    public final void startRingActivity(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmBroadcastReceiver");
        wakeLock.acquire(100);
        wakeLock.release();

        Intent startIntent = new Intent(context, RingActivity.class);
        String action = intent.getAction();
        startIntent.setAction(action);
        // Copies every extra of the received intent, so RingActivity sees ALARM_ID, HOUR, MINUTE
        // and the other flags unchanged.
        startIntent.putExtras(intent);

        // A receiver context needs FLAG_ACTIVITY_NEW_TASK for startActivity.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        context.startActivity(startIntent);

        Log.e("AlarmBroadcastReceiver", "startRingActivity");
    }

    /**
     * Returns true only when the extra named after today's weekday is true, with today taken from
     * the default time zone. A missing flag counts as false, so an intent with no weekday extras
     * never passes. For example, on a Wednesday only WEDNESDAY is read.
     */
    public final boolean isRepeatDayEnabled(Intent intent) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                if (intent.getBooleanExtra("SUNDAY", false))
                    return true;
                break;
            case Calendar.MONDAY:
                if (intent.getBooleanExtra("MONDAY", false))
                    return true;
                break;
            case Calendar.TUESDAY:
                if (intent.getBooleanExtra("TUESDAY", false))
                    return true;
                break;
            case Calendar.WEDNESDAY:
                if (intent.getBooleanExtra("WEDNESDAY", false))
                    return true;
                break;
            case Calendar.THURSDAY:
                if (intent.getBooleanExtra("THURSDAY", false))
                    return true;
                break;
            case Calendar.FRIDAY:
                if (intent.getBooleanExtra("FRIDAY", false))
                    return true;
                break;
            case Calendar.SATURDAY:
                if (intent.getBooleanExtra("SATURDAY", false))
                    return true;
                break;
        }

        return false;
    }
}
