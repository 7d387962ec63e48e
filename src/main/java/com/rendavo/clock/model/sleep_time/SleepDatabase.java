package com.rendavo.clock.model.sleep_time;

import android.content.Context;

import c1.v_2;
import c1.x_2;
import sleep.SleepDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Room database for sleep_table; it is versioned separately from the alarm database and has its
 * own file, sleep_database.
 */
public abstract class SleepDatabase extends x_2 {

    public abstract SleepDao sleepDao();

    public static volatile SleepDatabase INSTANCE;
    public static final  ExecutorService   IO_EXECUTOR = Executors.newFixedThreadPool(4);

    /**
     * The same volatile double-checked singleton as AlarmDatabase, guarded by the SleepDatabase
     * class lock.
     */
    public static SleepDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (SleepDatabase.class) {
                if (INSTANCE == null) {
                    x_2.a_2 builder = v_2.a(context.getApplicationContext(),
                            SleepDatabase.class, "sleep_database");
                    // The only upgrade path is 2 to 3, which is also the current version.
                    builder.a(MIGRATION_2_3);
                    INSTANCE = (SleepDatabase) builder.b();
                }
            }
        }
        return INSTANCE;
    }

    // Adds the mission columns introduced in schema version 3.
    public static final d1.a_2 MIGRATION_2_3 = new d1.a_2(2, 3) {
        @Override
        public void a(final g1.a_2 database) {
            database.h("ALTER TABLE sleep_table ADD COLUMN missionValue INTEGER NOT NULL DEFAULT -1");
            database.h("ALTER TABLE sleep_table ADD COLUMN missionCode TEXT");
            // Both NOT NULL columns default to -1, so existing rows satisfy the validation in
            // SleepDatabase_Impl.
            database.h("ALTER TABLE sleep_table ADD COLUMN missionValue2 INTEGER NOT NULL DEFAULT -1");
        }
    };

}
