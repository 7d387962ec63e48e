/*
 * Abstract Room database for timers. It exposes a lazily built, process-wide instance stored as
 * `timer_database`, its DAO accessor, and a shared four-thread executor for database work.
 */
package com.rendavo.clock.model.timer;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import timer.TimerDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TimerDatabase extends RoomDatabase {
    public static volatile TimerDatabase INSTANCE;
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(4);

    public static TimerDatabase getInstance(final Context context) {
        // Double-checked locking. The volatile field lets the unlocked check skip the lock once
        // the instance is built, and the second check stops two racing threads from each building
        // a database.
        if (INSTANCE == null) {
            synchronized (TimerDatabase.class) {
                if (INSTANCE == null) {
                    // Uses the application context so the singleton does not keep the caller's
                    // Activity alive.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), TimerDatabase.class, "timer_database").build();
                }
            }
        }
        return INSTANCE;
    }
    public abstract TimerDao timerDao();
}
