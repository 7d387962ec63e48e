/*
 * Declares the Room database behind sleep_table and exposes its DAO through sleepDao. getInstance
 * builds one shared instance on first use from the application context and registers the single
 * migration from version 2 to 3.
 */
package com.rendavo.clock.model.sleep_time;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.alarm.AlarmDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SleepDatabase extends RoomDatabase {

    public abstract AlarmDao sleepDao();

    /**
     * Holds the one built database; volatile so the unlocked read in getInstance sees it fully
     * built.
     */
    public static volatile SleepDatabase INSTANCE;
    /**
     * Fixed pool of four threads created at class load; extra tasks queue until a thread is free.
     */
    public static final  ExecutorService   IO_EXECUTOR = Executors.newFixedThreadPool(4);

    public static SleepDatabase getInstance(final Context context) {
        // The first check skips locking after the build; the second, under the lock, stops two
        // racing callers from each building a database.
        if (INSTANCE == null) {
            synchronized (SleepDatabase.class) {
                if (INSTANCE == null) {
                    RoomDatabase.Builder<SleepDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                            SleepDatabase.class, "sleep_database");
                    // Only MIGRATION_2_3 is registered, so a stored version-2 file is the only
                    // older one that can be upgraded.
                    builder.addMigrations(MIGRATION_2_3);
                    INSTANCE = (SleepDatabase) builder.build();
                }
            }
        }
        return INSTANCE;
    }

    // Adds the mission columns introduced in schema version 3.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // Existing rows get -1 in both NOT NULL integer columns and NULL in missionCode;
            // SQLite needs the default to add a NOT NULL column.
            database.execSQL("ALTER TABLE sleep_table ADD COLUMN missionValue INTEGER NOT NULL DEFAULT -1");
            database.execSQL("ALTER TABLE sleep_table ADD COLUMN missionCode TEXT");
            database.execSQL("ALTER TABLE sleep_table ADD COLUMN missionValue2 INTEGER NOT NULL DEFAULT -1");
        }
    };

}
