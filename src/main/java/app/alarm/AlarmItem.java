/*
 * Holds one alarm's settings, a bedtime reminder and a wakeup alarm that share weekday flags, and
 * turns them into exact AlarmManager broadcasts to AlarmBroadcastReceiver. Each item owns three
 * request codes, offset from alarmId by 10000, 20000 and 30000 for the sleep, wakeup and snooze
 * broadcasts. cancelAlarms rebuilds the same PendingIntents to remove them. scheduleAlarms takes
 * the next fire times from sleepCalendar and wakeupCalendar and packs the day flags and settings
 * into intent extras, while scheduleSnooze sets a one-off broadcast snoozeDuration after now.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.appcompat.widget.TimeFormatter;

import com.rendavo.clock.R;
import com.rendavo.clock.broadcast.AlarmBroadcastReceiver;

import java.util.ArrayList;
import java.util.Calendar;

import util.IntentHelper;

public class AlarmItem {
    /**
     * Calendar.SUNDAY is 1, so this is 0, one below the smallest Calendar day constant.
     */
    public final static int NO_REPEAT = Calendar.SUNDAY - 1;
    /**
     * Request code for the sleep reminder broadcast; the constructor sets it to alarmId + 10000,
     * so alarmId 5 gives 10005.
     */
    public int sleepRequestCode;
    public int wakeupRequestCode;
    public int alarmId;
    public int sleepHour;
    public int sleepMinute;
    public int wakeupHour;
    public int wakeupMinute;
    public boolean sleepReminderEnabled;
    public boolean wakeupEnabled;
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;
    public boolean sunday;
    /**
     * Milliseconds that scheduleSnooze adds to the current time; the constructor's -1 makes
     * scheduleSnooze return without setting anything.
     */
    public long snoozeDuration;
    /**
     * Milliseconds before sleep time that the reminder fires; -1 turns the offset off in
     * sleepCalendar, and the default 1800000 is 30 minutes.
     */
    public long sleepReminderLeadTime;
    public boolean vibrate;
    public String missionCode;
    public int missionValue;
    public int missionValue2;
    /**
     * Cursor position in RingtoneManager's full list; -1 means no ringtone and is shown as the
     * none string.
     */
    public int ringtonePosition;
    public String ringtoneUri;
    public boolean isDraft;
    public long createdAt;

    /**
     * Builds PendingIntents with the same receiver, action and request codes that scheduleAlarms
     * and scheduleSnooze use, so AlarmManager finds and cancels those exact broadcasts; extras
     * play no part in this match. Snooze uses alarmId + 30000, matching scheduleSnooze.
     */
    public void cancelAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent sleepIntent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "SLEEP");
        alarmManager.cancel(PendingIntent.getBroadcast(context, sleepRequestCode, sleepIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Log.e("a", "cancelSleepAlarm: " + sleepRequestCode);
        AlarmManager wakeupAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent wakeupIntent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "SLEEP");
        wakeupAlarmManager.cancel(PendingIntent.getBroadcast(context, wakeupRequestCode, wakeupIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Log.e("a", "cancelAlarmWakeup: " + wakeupRequestCode);
        AlarmManager snoozeAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent snoozeIntent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "SLEEP");
        snoozeAlarmManager.cancel(PendingIntent.getBroadcast(context, alarmId + 30000, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Log.e("a", "cancelSnoozeAlarmWakeup: " + (alarmId + 30000));
    }

    /**
     * Returns the title of the ringtone at ringtonePosition, or the none string when the position
     * is -1 or finds nothing.
     */
    public String getRingtoneTitle(Context context) {
        if (ringtonePosition == -1){
            return context.getString(R.string.none);
        }
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_ALL);
        // The cursor is loaded before getRingtone so the manager can look up ringtonePosition as a
        // cursor position.
        ringtoneManager.getCursor();
        Ringtone ringtone = ringtoneManager.getRingtone(ringtonePosition);
        ringtoneManager.getRingtoneUri(ringtonePosition);
        // A position past the end of a list that has shrunk finds no ringtone.
        return ringtone == null ? context.getString(R.string.none) : ringtone.getTitle(context);
    }

    /**
     * Schedules the next sleep reminder and the next wakeup, each only when its enabled flag is
     * set. FLAG_UPDATE_CURRENT replaces the extras of a pending broadcast with the same request
     * code, so calling this again after editing fields updates the alarms rather than adding new
     * ones.
     */
    public void scheduleAlarms(Context context) {
        if (sleepReminderEnabled) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "SLEEP");
            alarmIntent.putExtra("ALARM_ID", alarmId);
            alarmIntent.putExtra("SLEEP_REMINDER", true);
            alarmIntent.putExtra("SLEEP_REMINDER_TIME", sleepReminderLeadTime);
            alarmIntent.putExtra("WAKEUP_ALARM", false);
            alarmIntent.putExtra("HOUR", sleepHour);
            alarmIntent.putExtra("MINUTE", sleepMinute);
            // Minutes from bedtime to wakeup within one day: sleep 22:00 and wake 6:00 give 360 -
            // 1320 = -960, so the else branch shifts the flags; sleep 1:00 and wake 7:00 give 360
            // and keep them. Equal times give 0 and also shift.
            int sleepDuration = wakeupHour * 60 + wakeupMinute - (sleepHour * 60 + sleepMinute);
            if (sleepDuration > 0) {
                alarmIntent.putExtra("MONDAY", monday);
                alarmIntent.putExtra("TUESDAY", tuesday);
                alarmIntent.putExtra("WEDNESDAY", wednesday);
                alarmIntent.putExtra("THURSDAY", thursday);
                alarmIntent.putExtra("FRIDAY", friday);
                alarmIntent.putExtra("SATURDAY", saturday);
                alarmIntent.putExtra("SUNDAY", sunday);
            } else {
                // bedtime falls on the day before wakeup, so each day takes the next day's flag
                alarmIntent.putExtra("MONDAY", tuesday);
                alarmIntent.putExtra("TUESDAY", wednesday);
                alarmIntent.putExtra("WEDNESDAY", thursday);
                alarmIntent.putExtra("THURSDAY", friday);
                alarmIntent.putExtra("FRIDAY", saturday);
                alarmIntent.putExtra("SATURDAY", sunday);
                alarmIntent.putExtra("SUNDAY", monday);
            }
            PendingIntent sleepPendingIntent = PendingIntent.getBroadcast(context, sleepRequestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Fires at sleep time minus the lead, 21:30 with the defaults; margin 0 moves any time
            // that is not strictly in the future to tomorrow.
            Calendar calendar = sleepCalendar(sleepHour, sleepMinute, sleepReminderLeadTime, 0);
            Log.e("a", TimeFormatter.describe("scheduleSleepReminderAlarm " + sleepRequestCode, calendar));
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sleepPendingIntent);
        }

        if (wakeupEnabled) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent wakeupIntent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "SLEEP");
            wakeupIntent.putExtra("ALARM_ID", alarmId);
            wakeupIntent.putExtra("SLEEP_REMINDER", false);
            wakeupIntent.putExtra("WAKEUP_ALARM", true);
            wakeupIntent.putExtra("HOUR", wakeupHour);
            wakeupIntent.putExtra("MINUTE", wakeupMinute);
            // Wakeup passes the day flags unshifted, since it rings on the flagged day itself.
            wakeupIntent.putExtra("MONDAY", monday);
            wakeupIntent.putExtra("TUESDAY", tuesday);
            wakeupIntent.putExtra("WEDNESDAY", wednesday);
            wakeupIntent.putExtra("THURSDAY", thursday);
            wakeupIntent.putExtra("FRIDAY", friday);
            wakeupIntent.putExtra("SATURDAY", saturday);
            wakeupIntent.putExtra("SUNDAY", sunday);
            wakeupIntent.putExtra("RINGTONE", ringtoneUri);
            wakeupIntent.putExtra("VIBRATION", vibrate);
            wakeupIntent.putExtra("SNOOZE", snoozeDuration);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, wakeupRequestCode, wakeupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar calendar = wakeupCalendar(wakeupHour, wakeupMinute, 0);
            Log.e("a", TimeFormatter.describe("scheduleWakeupAlarm " + wakeupRequestCode, calendar));
            // Only the clock time picks the next occurrence here; the day flags travel as extras
            // and play no part in choosing the date.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Creates a draft with defaults: bed at 22:00 with a 30-minute reminder, wake at 6:00, Monday
     * to Friday (the weekend flags keep their false field default), vibration on, and no ringtone,
     * mission or snooze.
     */
    public AlarmItem(int alarmId) {
        this.alarmId = alarmId;
        sleepRequestCode = alarmId + 10000;
        wakeupRequestCode = alarmId + 20000;
        sleepHour = 22;
        sleepMinute = 0;
        wakeupHour = 6;
        wakeupMinute = 0;
        sleepReminderEnabled = true;
        wakeupEnabled = true;
        monday = true;
        tuesday = true;
        wednesday = true;
        thursday = true;
        friday = true;
        snoozeDuration = -1;
        sleepReminderLeadTime = 1800000;
        vibrate = true;
        missionCode = "";
        missionValue = -1;
        missionValue2 = -1;
        ringtonePosition = -1;
        ringtoneUri = "";
        isDraft = true;
        createdAt = System.currentTimeMillis();
    }

    /**
     * Returns today's sleepHour:sleepMinute with seconds cleared, minus the lead time truncated to
     * whole minutes, moved to tomorrow if it is not more than margin ms ahead; a lead of 90000 ms
     * subtracts only 1 minute.
     */
    public static Calendar sleepCalendar(int sleepHour, int sleepMinute, long sleepReminderLeadTime, long margin) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, sleepHour);
        calendar.set(Calendar.MINUTE, sleepMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (sleepReminderLeadTime != -1) {
            calendar.add(Calendar.MINUTE, -(int) (sleepReminderLeadTime / 60000));
        }
        // When the target (after subtracting the lead time) is at or before now plus margin, it
        // moves one day ahead; for example, at 21:40 with a 22:00 sleep and a 30 minute lead,
        // 21:30 has passed, so it fires tomorrow.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis() + margin) {
            // Calendar is lenient by default, so day 31 + 1 rolls over to the first of the next
            // month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        return calendar;
    }

    /**
     * Works like sleepCalendar without a lead: returns the next wakeupHour:wakeupMinute that lies
     * more than margin ms after now.
     */
    public static Calendar wakeupCalendar(int wakeupHour, int wakeupMinute, long margin) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, wakeupHour);
        calendar.set(Calendar.MINUTE, wakeupMinute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis() + margin) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        return calendar;
    }

    /**
     * Lists the Calendar constants of the set day flags in Monday-to-Sunday order, or an empty
     * list when no flag is set.
     */
    public ArrayList<Integer> getRepeatDays() {
        ArrayList<Integer> daysList = new ArrayList<>();
        if (monday) {
            daysList.add(Calendar.MONDAY);
        }
        if (tuesday) {
            daysList.add(Calendar.TUESDAY);
        }
        if (wednesday) {
            daysList.add(Calendar.WEDNESDAY);
        }
        if (thursday) {
            daysList.add(Calendar.THURSDAY);
        }
        if (friday) {
            daysList.add(Calendar.FRIDAY);
        }
        if (saturday) {
            daysList.add(Calendar.SATURDAY);
        }
        if (sunday) {
            daysList.add(Calendar.SUNDAY);
        }
        return daysList;
    }


    /**
     * Schedules a one-off broadcast snoozeDuration ms from now under request code alarmId + 30000,
     * the same code that cancelAlarms clears.
     */
    public void scheduleSnooze(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "SLEEP");
        intent.putExtra("ALARM_ID", alarmId);
        intent.putExtra("IS_SNOOZE_ALARM", true);
        intent.putExtra("SNOOZE", snoozeDuration);
        int requestCode = alarmId + 30000;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Đặt báo thức
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + snoozeDuration);
        // A duration of zero or less, such as the default -1, gives a time not after now, so
        // nothing is scheduled.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            return;
        }
        String info = null;
        // A failure while formatting the log text is caught, so the alarm is still set.
        try {
            info = TimeFormatter.describe("snooze sleep " + requestCode, calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("a", info);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }


}
