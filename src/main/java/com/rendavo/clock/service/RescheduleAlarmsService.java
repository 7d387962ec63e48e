/*
 * Reschedules every enabled alarm, sleep item and timer from a foreground service, posting its
 * notification first. It observes all three tables with itself as lifecycle owner. On each emitted
 * list it drops disabled entries and calls the scheduling method of each remaining one, so while
 * the service lives, any later change to a table schedules that table's enabled entries again.
 */
package com.rendavo.clock.service;

import android.content.Intent;
import android.os.IBinder;


import alarm.AlarmEntity;

import app.alarm.AlarmItem;

import com.rendavo.clock.R;
import com.rendavo.clock.model.alarm.AlarmDatabase;
import com.rendavo.clock.model.sleep_time.SleepDatabase;
import com.rendavo.clock.model.timer.TimerDatabase;

import java.util.List;
import java.util.stream.Collectors;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import timer.Timer;

public class RescheduleAlarmsService extends LifecycleService {

    public static final int NONE = 0;


    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Started with startForegroundService after a reboot, so it must show itself at once.
        startForeground(1, new NotificationCompat.Builder(this, "ALARM_SERVICE_CHANNEL")
                .setSmallIcon(R.drawable.ic_zzz)
                .setContentTitle(getString(R.string.rescheduling_alarms))
                .build());
        AlarmDatabase.getInstance(getApplication()).alarmDao().getAllAlarms().observe(this, this::onAlarmsChanged);
        SleepDatabase.getInstance(getApplication()).sleepDao().getAllAlarms().observe(this, this::onSleepItemsChanged);
        TimerDatabase.getInstance(getApplication()).timerDao().observeAll().observe(this, this::onTimersChanged);
        // START_STICKY asks the system to restart the service after it is killed; onStartCommand
        // then runs again, possibly with a null intent.
        return START_STICKY;
    }



    private void onAlarmsChanged(List<AlarmEntity> alarms) {
        // schedule each enabled alarm
        if (alarms != null) {
            // A null list is ignored, and disabled alarms are dropped before scheduling.
            alarms = alarms.stream().filter(alarm -> alarm.enable).collect(Collectors.toList());
            for (AlarmEntity alarm : alarms)
                alarm.scheduleAlarm(this);
        }
    }

    private void onSleepItemsChanged(List<AlarmItem> alarms) {
        // schedule each enabled sleep alarm
        if (alarms != null) {
            // A schedule is on when its reminder or its wake-up alarm is.
            alarms = alarms.stream().filter(alarm -> alarm.sleepReminderEnabled || alarm.wakeupEnabled).collect(Collectors.toList());
            for (AlarmItem alarm : alarms)
                alarm.scheduleAlarms(this);
        }
    }

    private void onTimersChanged(List<Timer> timers) {
        if (timers != null) {
            // Only enabled timers are scheduled; a null list is ignored.
            timers = timers.stream().filter(timer -> timer.enabled).collect(Collectors.toList());
            for (Timer timer : timers)
                timer.scheduleAlarm(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
