/*
 * Shows a full-screen ringing screen over the lock screen for one alarm, sleep item or timer,
 * named by the intent's ALARM_ID extra and action. onCreate picks a single view model from the
 * action and observes that item; each delivery stores it in a field and restarts the looping tone
 * and vibration through startAlarmEffects. When the screen stops without a dismiss, onStop handles
 * it: if that happens within 3 s of creation it relaunches once, otherwise it snoozes or disables
 * the item and finishes. dismissAlarm, onStop and the effect methods share the dismissed flag,
 * ringtonePlayer and vibrator.
 */
package com.rendavo.clock.ring_activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import alarm.AlarmEntity;
import alarm.AlarmViewModel;

import app.alarm.AlarmItem;
import app.alarm.SleepViewModel;
import app.alarm2.ActionClickListener;
import app.alarm2.AlarmClickListener;

import callback.InitRunnable;

import com.rendavo.clock.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import androidx.lifecycle.ViewModelProvider;

import timer.Timer;
import timer.TimerViewModel;

public class RingActivity extends AppCompatActivity {


    public Handler handler;
    public AlarmEntity alarm;
    public AlarmItem sleep;
    public Timer timer;
    public MediaPlayer ringtonePlayer;
    public Runnable timeoutTask;
    /**
     * Creation time in milliseconds; onStop compares against it to detect a stop within the first
     * 3 s.
     */
    public long startTime = 0;
    public int alarmId;

    /**
     * Set only by dismissAlarm. Once true, onStop skips the relaunch and snooze logic and
     * startAlarmEffects does nothing.
     */
    public boolean dismissed = false;
    public Vibrator vibrator;

    /**
     * This is the default for a missing ALARM_ID extra, so an id of 0 can never ring: onCreate
     * finishes at once.
     */
    public static final int NONE = 0;
    public AlarmViewModel alarmViewModel;
    public SleepViewModel sleepViewModel;
    public TimerViewModel timerViewModel;

    public TextView txt_dismiss;
    public TextView txt_snooze;
    public TextView txt_title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen is built anew from its intent; the mission dialogs get their counts and
        // callbacks from it when Dismiss opens them, so a rebuild after a rotation or process death
        // restores none of them.
        super.onCreate(null);

        startTime = Calendar.getInstance().getTimeInMillis();
        // These window flags are added on every release. On API 27 and later, the same behaviour
        // is also requested through setShowWhenLocked and setTurnScreenOn.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            // This call exists from API 26 on. The callbacks are empty, so whether the keyguard
            // actually went away is ignored.
            keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissError() {

                }

                @Override
                public void onDismissSucceeded() {

                }

                @Override
                public void onDismissCancelled() {

                }
            });
        }


        // Logs the intent and every extra at error level; an extra holding null is printed as
        // NULL.
        Log.e("RingActivity", "onCreate: " + getIntent().toString());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.e("RingActivity", key + " : " + (extras.get(key) != null ? extras.get(key) : "NULL"));
            }
        }

        setContentView(R.layout.activity_ring);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        txt_title = findViewById(R.id.txt_title);
        txt_dismiss = findViewById(R.id.txt_dismiss);
        txt_snooze = findViewById(R.id.txt_snooze);
        TextView txt_overall_time = findViewById(R.id.txt_overall_time);
        // Each part is padded to two digits, so an hour of 7 and a minute of 5 give 07:05.
        int h  = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int m = Calendar.getInstance().get(Calendar.MINUTE);
        String hour = "";
        if (h < 10) {
            hour += "0" + h;
        } else {
            hour += h + "";
        }
        String minute = "";
        if (m < 10) {
            minute += "0" + m;
        } else {
            minute += m + "";
        }



        txt_overall_time.setText(String.format(Locale.US, "%s:%s", hour, minute));

        // Get the intent which started this activity,
        // get the alarm from that, and set it up.
        Intent alarmIntent = getIntent();
        alarmId = getIntent().getIntExtra("ALARM_ID", NONE);

        if (alarmId == NONE) {
            // Returning here leaves the view models, the click listeners and the handler all
            // unset.
            finish();
            return;
        }



        // A switch on a null action throws NullPointerException. An action matching no case leaves
        // all three view models null, so nothing is observed or played, but the listeners and the
        // 45 s task below are still set.
        switch (alarmIntent.getAction()) {
            case "SNOOZE":
                // SNOOZE picks only the alarm or the sleep model, based on the ALARM extra; that
                // extra defaults to false, which selects sleep.
                boolean isAlarm = getIntent().getBooleanExtra("ALARM", false);
                if (!isAlarm) {
                    ViewModelProvider provider = new ViewModelProvider(this);
                    sleepViewModel = provider.get(SleepViewModel.class);
                } else {
                    ViewModelProvider provider = new ViewModelProvider(this);
                    alarmViewModel = provider.get(AlarmViewModel.class);
                }
                break;
            case "ALARM":
                ViewModelProvider provider = new ViewModelProvider(this);
                alarmViewModel = provider.get(AlarmViewModel.class);
                break;
            case "SLEEP":
                provider = new ViewModelProvider(this);
                sleepViewModel = provider.get(SleepViewModel.class);
                break;
            case "TIMER":
                provider = new ViewModelProvider(this);
                timerViewModel = provider.get(TimerViewModel.class);
                break;
        }

        if (alarmViewModel != null) {
            // The item is observed with this activity as owner; every delivery replaces the field
            // and restarts the effects.
            alarmViewModel.repository.getAlarmById(this, alarmId).observe(this, alarmEntity -> {
                this.alarm = alarmEntity;

                startAlarmEffects();

            });
        }
        if (sleepViewModel != null) {
            // A sleep reminder finishes without ringing. finish() does not leave onCreate, so the
            // click listeners and the 45 s task below are still set, and onDestroy removes the
            // task.
            boolean isSleepTimeReminder = getIntent().getBooleanExtra("SLEEP_REMINDER", false);
            if (isSleepTimeReminder) {
                // sleep time reminder
                finish();
            } else {
                sleepViewModel.repository.getItemById(this, alarmId).observe(this, sleepItem -> {
                    sleep = sleepItem;
                    startAlarmEffects();
                });
            }


        }

        if (timerViewModel != null)
            timerViewModel.repository.getById(this, alarmId).observe(this, timer -> {
                this.timer = timer;
                startAlarmEffects();
            });


        // Turn off the alarm.
        txt_dismiss.setOnClickListener(new AlarmClickListener(this));

        // Snooze the alarm.
        txt_snooze.setOnClickListener(new ActionClickListener(this));

        // A Handler built without a looper argument uses the thread running onCreate, the main
        // thread, so the timeout task runs there.
        handler = new Handler();
        timeoutTask = new InitRunnable(this);
        // The delay is 45_000 ms, that is 45 s after onCreate; onDestroy cancels the task if the
        // screen goes away first.
        handler.postDelayed(timeoutTask, 45_000);
    }







    @Override
    public void onDestroy() {
        // handler stays null when onCreate returned early for a missing id, which is why the check
        // below is needed.
        super.onDestroy();
        // The 45 s timeout must not run for a screen that is gone.
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void onBackPressed() {
        // Going back is disabled while ringing
    }


    /**
     * A dismissed screen goes straight to super.onStop. Otherwise the effects stop first, and what
     * happens next depends on how long the screen has been up.
     */
    @Override
    public void onStop() {

        if (dismissed) {
            super.onStop();
            return;
        }
        stopAlarmEffects();


        // Example: a stop 2 500 ms after onCreate is under 3 000 ms and takes the relaunch branch;
        // at exactly 3 000 ms the item is snoozed or disabled instead.
        if (Calendar.getInstance().getTimeInMillis() - startTime < 3_000L) {
            // stopped right after start: relaunch once instead of snoozing

            super.onStop();
            // TIME is 0 on the first launch and 2 on the relaunch. So a second early stop only
            // returns: nothing is relaunched, snoozed or finished.
            int time = getIntent().getIntExtra("TIME", 0);
            if (time == 0) {
                Log.e("RingActivity", "onStop: ");
                String action = getIntent().getAction();
                Intent ringIntent = getIntent();
                Intent intent = new Intent(this, RingActivity.class);
                intent.setAction(action);
                // Every extra, ALARM_ID included, is copied before TIME is overwritten with 2.
                intent.putExtras(ringIntent);
                // Each flag is a separate bit, so adding them gives the same value as OR-ing them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK +  Intent.FLAG_ACTIVITY_CLEAR_TOP
                        + Intent.FLAG_ACTIVITY_SINGLE_TOP + Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        + Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.putExtra("TIME", 2);
                startActivity(intent);

            }
            return;
        }

        if (alarm != null) {
            // A snooze value of -1 means no snooze. In that case an enabled one-shot alarm is
            // switched off, and either way the alarm is then stored.
            if (alarm.snooze != -1) {
                alarm.scheduleSnooze(this);
            } else {
                if (alarm.enable && !alarm.recurring)
                    alarm.enable = false;
                // alarmViewModel is non-null whenever alarm is, because alarm is only set from
                // that model's observer. The same holds for timer and timerViewModel.
                alarmViewModel.repository.update(alarm);
            }
        }
        // A sleep item without a snooze gets nothing stored.
        if (sleep != null && sleep.snoozeDuration != -1)
            sleep.scheduleSnooze(this);
        if (timer != null) {
            if (timer.snoozeDuration != -1) {
                timer.scheduleSnooze(this);
            } else {
                if (timer.enabled)
                    timer.enabled = false;
                timerViewModel.repository.update(timer);
            }
        }
        finish();
        super.onStop();
    }




    /**
     * dismissed is set before the writes, so the redelivery those writes cause and the later
     * onStop both leave the effects off. A recurring alarm stays enabled, and a sleep item is not
     * stored, only silenced.
     */
    public final void dismissAlarm() {
        dismissed = true;
        if (alarm != null) {
            if (alarm.enable && !alarm.recurring)
                alarm.enable = false;
            alarmViewModel.repository.update(alarm);
        }

        if (timer != null) {
            if (timer.enabled) timer.enabled = false;
            timerViewModel.repository.update(timer);
        }
        stopAlarmEffects();
        finish();
    }




    public final void startAlarmEffects() {
        // Storing a dismissed item delivers it again; it must stay quiet.
        if (dismissed) {
            return;
        }
        // Any write to the item's table delivers it again while it rings; the tone and vibration
        // already started are stopped first, or that player could never be stopped.
        stopAlarmEffects();
        // At most one of alarm, sleep and timer is ever set, because onCreate creates a single
        // view model. So at most one tone and one vibration start.
        if (alarm != null) {
            playRingtone(alarm.ringToneUri);
            vibrate(alarm.vibration);
        }
        if (sleep != null) {
            playRingtone(sleep.ringtoneUri);
            vibrate(sleep.vibrate);
        }
        if (timer != null) {
            playRingtone(timer.ringtoneUri);
            vibrate(timer.vibration);
        }


    }


    /**
     * A null or empty URI plays nothing. prepare runs synchronously and only IOException is
     * caught; that case leaves an unprepared player in ringtonePlayer for stopAlarmEffects to
     * release.
     */
    public final void playRingtone(String toneUri) {
        if (!TextUtils.isEmpty(toneUri)) {
            ringtonePlayer = new MediaPlayer();
            try {
                ringtonePlayer.setDataSource(this, Uri.parse(toneUri));
                ringtonePlayer.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                // Looping keeps the tone playing until stopAlarmEffects stops it.
                ringtonePlayer.setLooping(true);
                ringtonePlayer.prepare();
                ringtonePlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void vibrate(boolean isVibrate) {
        if (isVibrate) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern starts at once, vibrates for 100 ms and pauses for 1000 ms. Repeat index
            // 0 restarts from the beginning, giving a 100 ms buzz every 1.1 s until cancelled.
            long[] pattern = {0, 100, 1000};
            vibrator.vibrate(pattern, 0);
        }
    }

    /**
     * This can run more than once, since both fields are cleared. An IllegalStateException from
     * stopping a player that never prepared is logged; that player is still released and the
     * vibration cancelled. Any other exception is logged and swallowed.
     */
    public final void stopAlarmEffects() {
        try {
            if (ringtonePlayer != null) {
                try {
                    ringtonePlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                ringtonePlayer.release();
                ringtonePlayer = null;
            }

            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
