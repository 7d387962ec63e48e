/*
 * Application start-up that enables AlarmBroadcastReceiver and creates the alarm notification
 * channel on Android 8 and later. It also starts the background preference load once per process,
 * running a PrefsLoadTask as a FutureTask on the loader's executor and storing the task in
 * PrefsStore.preferencesFuture.
 */
package com.rendavo.clock.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rendavo.clock.broadcast.AlarmBroadcastReceiver;

import app.memorygame.PrefsLoader;
import app.memorygame.PrefsStore;

import java.util.Objects;
import java.util.concurrent.FutureTask;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ComponentName receiver = new ComponentName(this, AlarmBroadcastReceiver.class);
        PackageManager pm = getPackageManager();

        // DONT_KILL_APP keeps the running process alive while the receiver's enabled state
        // changes.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    "ALARM_SERVICE_CHANNEL",
                    "Alarm Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel whose ID already exists adds no duplicate, so repeating this on
            // every start is harmless.
            manager.createNotificationChannel(serviceChannel);
        }

        // Start loading the preferences in the background only once
        if (PrefsStore.preferencesFuture == null) {
            PrefsLoader loader = PrefsStore.loader;
            // Throws NullPointerException at once if PrefsStore.loader was never set.
            Objects.requireNonNull(loader);
            PrefsLoader.PrefsLoadTask loadTask = new PrefsLoader.PrefsLoadTask(this, "REFERRER_PREFS_NAME", null);
            FutureTask task = new FutureTask<>(loadTask);
            loader.executor.execute(task);
            // Stored after execute, so a later onCreate in the same process sees a non-null future
            // and skips the load.
            PrefsStore.preferencesFuture = task;
        }
    }
}
