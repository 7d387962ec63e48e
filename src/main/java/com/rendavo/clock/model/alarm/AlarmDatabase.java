/*
 * Declares the Room database for alarm_table and hands out one shared instance, which getInstance
 * builds on first use. The builder registers the migrations that bring a stored file up to schema
 * version 5, and Room.databaseBuilder instantiates the AlarmDatabase_Impl subclass.
 */
package com.rendavo.clock.model.alarm;

import android.content.Context;

import alarm.AlarmDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AlarmDatabase extends RoomDatabase {
    public abstract AlarmDao alarmDao();

    /**
     * Holds the single built database; volatile so a thread reading it outside the lock sees a
     * fully assigned object.
     */
    public static volatile AlarmDatabase INSTANCE;
    /**
     * Fixed pool of four threads, created when the class loads and shared by every caller; extra
     * tasks wait in its queue.
     */
    public static final  ExecutorService   IO_EXECUTOR = Executors.newFixedThreadPool(4);

    public static AlarmDatabase getInstance(final Context context) {
        // The unlocked check skips locking after the first build; the second check under the lock
        // stops two racing callers from each building a database.
        if (INSTANCE == null) {
            synchronized (AlarmDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used; a null context throws NullPointerException
                    // here.
                    RoomDatabase.Builder<AlarmDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                            AlarmDatabase.class, "alarm_database");
                    // Room chains these by stored version: a version-3 file runs 3 to 4 and then 4
                    // to 5, and a version-2 file runs all three in order.
                    builder.addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5);
                    INSTANCE = builder.build();
                }
            }
        }
        return INSTANCE;
    }

    // Schema migrations: each step adds the columns introduced in that version.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // SQLite requires a default when a NOT NULL column is added to an existing table; rows
            // already stored get -1.
            database.execSQL("ALTER TABLE alarm_table ADD COLUMN volume INTEGER NOT NULL DEFAULT -1");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE alarm_table ADD COLUMN missionValue INTEGER NOT NULL DEFAULT -1");
            // missionCode is nullable, so existing rows get NULL in it.
            database.execSQL("ALTER TABLE alarm_table ADD COLUMN missionCode TEXT");
        }
    };

    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE alarm_table ADD COLUMN missionValue2 INTEGER NOT NULL DEFAULT -1");
        }
    };
}
