/*
 * Holds one alarm's settings as public fields that the DAO maps to alarm_table, and turns them
 * into AlarmManager broadcasts. scheduleAlarm uses nextAlarmTime to find the next occurrence of
 * hour:minute and registers a PendingIntent under request code alarmId. scheduleSnooze registers a
 * second one under alarmId + 10000, a snooze interval from now. cancelAlarm removes both by
 * rebuilding matching PendingIntents. The second constructor sets defaults for a new draft alarm
 * at the current time, with -1 in several numeric settings.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.TimeFormatter;

import com.rendavo.clock.R;
import com.rendavo.clock.broadcast.AlarmBroadcastReceiver;

import java.util.ArrayList;
import java.util.Calendar;

import util.IntentHelper;

public class AlarmEntity {
    public static final int NO_ID = 0;
    public int alarmId;

    public int hour;
    public int minute;

    public boolean enable;
    public boolean recurring;
    public boolean monday;
    public boolean tuesday;
    public boolean wednesday;
    public boolean thursday;
    public boolean friday;
    public boolean saturday;
    public boolean sunday;

    public String title;
    public String missionCode;
    public int missionValue;
    public int missionValue2;
    public int ringTonePosition;
    public String ringToneUri;
    public int volume;
    public boolean vibration;
    /**
     * Snooze interval in milliseconds, which scheduleSnooze adds to the current time. Zero or a
     * negative value schedules nothing.
     */
    public long snooze;
    /**
     * Creation time in epoch milliseconds. getAllAlarms sorts on it, newest first.
     */
    public long created;
    public boolean isDraft;


    public AlarmEntity() {
    }

    /**
     * The draft starts enabled at the current hour and minute, with vibration on, snooze -1 and
     * empty strings for the mission code and ringtone URI.
     */
    public AlarmEntity(Context context, int alarmId) {
        this.alarmId = alarmId;
        Calendar calendar = Calendar.getInstance();
        this.enable = true;
        // HOUR_OF_DAY gives the 24-hour value, 0 to 23.
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);

        this.title = context.getString(R.string.alarm);
        this.snooze = -1;
        this.vibration = true;
        this.missionCode = "";
        this.missionValue = -1;
        this.missionValue2 = -1;
        this.ringTonePosition = -1;
        this.ringToneUri = "";
        this.isDraft = true;
        this.created = System.currentTimeMillis();


    }

    /**
     * Returns today's hour:minute at second zero. If that moment is no more than margin
     * milliseconds ahead of now, it returns the same time tomorrow instead.
     */
    public static Calendar nextAlarmTime(int hour, int minute, int margin) {
        final Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(java.util.Calendar.HOUR_OF_DAY, hour);
        calendar.set(java.util.Calendar.MINUTE, minute);
        calendar.set(java.util.Calendar.SECOND, 0);
        calendar.set(java.util.Calendar.MILLISECOND, 0);


        // The test is <=, so a time equal to now, or within margin of it, moves to tomorrow. For
        // example, at 06:59:30 with margin 60000, 07:00 is within the margin and moves a day.
        // Calendar is lenient, so day 31 plus one rolls into the next month.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis() + margin) {
            // Time already passed today, move to tomorrow
            calendar.set(java.util.Calendar.DAY_OF_MONTH, calendar.get(java.util.Calendar.DAY_OF_MONTH) + 1);
        }
        return calendar;
    }

    /**
     * Cancels both the main alarm and its snooze. The intents must match the scheduled ones in
     * component, action and request code.
     */
    public void cancelAlarm(Context context) {
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent i = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "ALARM");
        // Flags 0 look up the PendingIntent by request code and intent equality. Intent equality
        // ignores extras, so this bare intent matches the one scheduleAlarm registered with
        // extras.
        final PendingIntent pi = PendingIntent.getBroadcast(context, this.alarmId, i, 0);
        am.cancel(pi);
        Log.e("b", "cancelAlarm: " + this.alarmId);

        final AlarmManager snoozeAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent snoozeIntent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "ALARM");
        // alarmId + 10000 is the snooze request code from scheduleSnooze. The main and snooze
        // codes of different alarms stay distinct only while ids are below 10000.
        final PendingIntent snoozePendingIntent = PendingIntent.getBroadcast(context, this.alarmId + 10000, snoozeIntent, 0);
        snoozeAlarmManager.cancel(snoozePendingIntent);
        Log.e("b", "cancelSnoozeAlarm: " + (this.alarmId + 10000));
    }

    /**
     * Returns Calendar day constants in Monday-to-Sunday order, and an empty list when no day is
     * set. For example, monday and friday give [MONDAY (2), FRIDAY (6)].
     */
    public ArrayList<Integer> getRepeatDays() {
        ArrayList<Integer> res = new ArrayList<>();
        if (monday)
            res.add(Calendar.MONDAY);
        if (tuesday)
            res.add(Calendar.TUESDAY);
        if (wednesday)
            res.add(Calendar.WEDNESDAY);
        if (thursday)
            res.add(Calendar.THURSDAY);
        if (friday)
            res.add(Calendar.FRIDAY);
        if (saturday)
            res.add(Calendar.SATURDAY);
        if (sunday)
            res.add(Calendar.SUNDAY);
        return res;
    }

    public String getRingtoneTitle(Context context) {
       // -1 is the constructor's default and means no ringtone was picked.
       if (ringTonePosition == -1) {
           return context.getString(R.string.none);
       }

        RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_ALL);
        // loads the ringtone list that the position lookups index into
        ringtoneManager.getCursor();
        Ringtone ringtone = ringtoneManager.getRingtone(ringTonePosition);
        ringtoneManager.getRingtoneUri(ringTonePosition);
        // A position past the end of a list that has shrunk finds no ringtone.
        return ringtone == null ? context.getString(R.string.none) : ringtone.getTitle(context);
    }

    /**
     * Registers the main alarm for the next occurrence of hour:minute. The time comes from the
     * clock alone, and the day flags only travel to the receiver as extras.
     */
    public void scheduleAlarm(Context context) {
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final Intent i = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "ALARM");
        i.putExtra("ALARM_ID", this.alarmId);
        i.putExtra("HOUR", this.hour);
        i.putExtra("MINUTE", this.minute);
        i.putExtra("RECURRING", this.recurring);
        i.putExtra("MONDAY", this.monday);
        i.putExtra("TUESDAY", this.tuesday);
        i.putExtra("WEDNESDAY", this.wednesday);
        i.putExtra("THURSDAY", this.thursday);
        i.putExtra("FRIDAY", this.friday);
        i.putExtra("SATURDAY", this.saturday);
        i.putExtra("SUNDAY", this.sunday);
        i.putExtra("TITLE", this.title);
        i.putExtra("RINGTONE", this.ringToneUri);
        i.putExtra("VIBRATION", this.vibration);
        i.putExtra("SNOOZE", this.snooze);


        // Same request code and equal intent mean rescheduling reuses the existing PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces its extras with these.
        final PendingIntent pi = PendingIntent.getBroadcast(context, this.alarmId, i, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar nextAlarmTime = nextAlarmTime(this.hour, this.minute, 0);

        String message = null;
        // If describing the time fails, only the log text is lost, and scheduling continues.
        try {
            message = TimeFormatter.describe("schedule Alarm " + this.alarmId, nextAlarmTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("b", message);

        // On M and above, setAlarmClock registers a user-visible alarm clock, and pi also serves
        // as its show intent. Older versions fall back to setExact on the wall clock.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final AlarmManager.AlarmClockInfo ci = new AlarmManager.AlarmClockInfo(nextAlarmTime.getTimeInMillis(), pi);
            am.setAlarmClock(ci, pi);
        } else {
            am.setExact(
                    AlarmManager.RTC_WAKEUP,
                    nextAlarmTime.getTimeInMillis(),
                    pi);
        }
    }

    /**
     * Registers a one-off snooze broadcast, snooze milliseconds from now, under request code
     * alarmId + 10000. This keeps it apart from the main alarm's PendingIntent.
     */
    public void scheduleSnooze(Context context) {
        final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        final int requestCode = this.alarmId + 10000;
        final Intent i = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "ALARM");
        i.putExtra("ALARM_ID", this.alarmId);
        i.putExtra("IS_SNOOZE_ALARM", true);
        i.putExtra("SNOOZE", this.snooze);
        final PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + this.snooze);

        // With the default snooze of -1, or with 0, the time is not in the future, so nothing is
        // scheduled. For example, a snooze of 300000 fires five minutes from now.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {

            return;
        }
        Log.e("b", TimeFormatter.describe("snooze Alarm " + requestCode, calendar));
        // setExactAndAllowWhileIdle fires even while the device is idle, on M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        } else {
            am.setExact(
                    AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    pi);
        }

    }

}
