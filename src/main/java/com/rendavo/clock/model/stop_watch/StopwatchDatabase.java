/*
 * Abstract Room database base class that also holds a shared four-thread executor for database
 * work.
 */
package com.rendavo.clock.model.stop_watch;

import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract  class StopwatchDatabase extends RoomDatabase {
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(4);
}
