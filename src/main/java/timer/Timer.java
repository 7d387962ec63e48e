/*
 * Holds one countdown timer's settings and run state, and schedules or cancels its exact
 * AlarmManager broadcasts to AlarmBroadcastReceiver. The fire time comes from updateAlarmTime. A
 * fresh run counts the hour, minute and second duration from created. A stored timeRemaining
 * instead resumes from the current time and is then consumed. The main alarm uses request code
 * timerId and the snooze uses timerId + 10000, so cancelAlarms rebuilds intents with both codes to
 * match what was scheduled.
 */
package timer;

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

import java.util.Calendar;

import util.IntentHelper;

public class Timer {
    public int timerId;

    public int hour;
    public int minute;
    public int second;
    public boolean enabled;
    public int ringtonePosition;
    public String ringtoneUri;
    public boolean vibration;
    public long snoozeDuration;
    public long created;
    public long alarmTime;
    public long timeRemaining;
    public boolean isDraft;

    public Timer(int id) {
        this.timerId = id;
        isDraft = true;
        reset();
        isDraft = true;
    }

    public long getDurationMillis() {
        // The first factor is widened to long before multiplying, so large hour values cannot
        // overflow int; 1 h 2 m 3 s gives (3600 + 120 + 3) * 1000 = 3,723,000 ms.
        return (hour * 60L * 60L + minute * 60L + second) * 1000L;
    }

    public void reset() {
        enabled = false;
        hour = 0;
        minute = 0;
        second = 0;

        // The -1 values are sentinels. snoozeDuration -1 makes scheduleSnooze fall into the past
        // and skip. ringtonePosition -1 shows as none. timeRemaining -1 makes updateAlarmTime
        // count from created.
        snoozeDuration = -1;
        vibration = true;
        ringtonePosition = -1;
        ringtoneUri = "";
        timeRemaining = -1;
        // created is the starting point for the alarm time whenever no remainder is stored, so a
        // reset restarts the countdown from now.
        created = System.currentTimeMillis();
    }

    public String getRingtoneTitle(Context context) {
        // Any value other than -1 indexes the system list of all ringtone types; one past its end
        // shows as none.
        if (ringtonePosition == -1) return context.getString(R.string.none);
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_ALL);
        // The cursor is loaded first because getRingtone(position) resolves the position against
        // the manager's cursor.
        manager.getCursor();
        Ringtone ringtone = manager.getRingtone(ringtonePosition);
        manager.getRingtoneUri(ringtonePosition);
        return ringtone == null ? context.getString(R.string.none) : ringtone.getTitle(context);
    }

    public void cancelAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "TIMER");
        // The PendingIntent is rebuilt with the same request code and an equal intent, which is
        // what cancel matches on. Extras do not take part in the match, so the missing ALARM_ID
        // does not matter.
        alarmManager.cancel(PendingIntent.getBroadcast(context, timerId, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Log.e("a", "cancel Timer: " + timerId);

        AlarmManager snoozeAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent snoozeIntent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "TIMER");
        // The snooze alarm is cancelled with its own offset request code, so both pending
        // broadcasts are cleared.
        snoozeAlarmManager.cancel(PendingIntent.getBroadcast(context, timerId + 10000, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Log.e("a", "cancel snooze Timer: " + (timerId + 10000));
    }

    public void updateAlarmTime() {
        // For example, created 1,000,000 and a 60 s duration give 1,060,000. A remainder of 30,000
        // instead gives now + 30,000 and is reset to -1, so the next call counts from created
        // again.
        if (timeRemaining == -1) {
            alarmTime = created + getDurationMillis();
        } else {
            alarmTime = Calendar.getInstance().getTimeInMillis() + timeRemaining;
            timeRemaining = -1;
        }
    }

    public void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "TIMER");
        intent.putExtra("ALARM_ID", timerId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, timerId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm time is computed before the past check, so a stored remainder is consumed even
        // when nothing is scheduled.
        updateAlarmTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarmTime);
        String message = TimeFormatter.describe("Timer " + timerId, calendar);
        // A countdown whose created + duration has already passed is only logged, and no alarm is
        // set.
        if (alarmTime < Calendar.getInstance().getTimeInMillis()) {
            Log.e("a", "Time out " + message);
            return;
        }
        Log.e("a", message);
        // RTC_WAKEUP fires at wall-clock time and wakes the device; using the same request code
        // replaces any earlier main alarm for this timer.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
    }

    public void scheduleSnooze(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = IntentHelper.newIntent(context, AlarmBroadcastReceiver.class, "TIMER");
        intent.putExtra("ALARM_ID", timerId);
        intent.putExtra("IS_SNOOZE_ALARM", true);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, timerId + 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + snoozeDuration);
        // A snoozeDuration of zero or less, including the -1 default, gives a time not after now,
        // so no snooze is scheduled.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) return;
        String message = null;
        try {
            message = TimeFormatter.describe("Snooze timer " + (timerId + 10000), calendar);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Log.e("a", message);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
