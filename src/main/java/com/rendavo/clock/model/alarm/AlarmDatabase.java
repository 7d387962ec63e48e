package com.rendavo.clock.model.alarm;

import android.content.Context;

import alarm.AlarmDao;
import c1.v_2;
import c1.x_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Room database for alarm_table; the concrete class is AlarmDatabase_Impl, reached through
 * getInstance.
 */
public abstract class AlarmDatabase extends x_2 {
    public abstract AlarmDao alarmDao();

    public static volatile AlarmDatabase INSTANCE;
    public static final  ExecutorService   IO_EXECUTOR = Executors.newFixedThreadPool(4);

    /**
     * Double-checked locking: INSTANCE is volatile, so a thread that sees it non-null also sees a
     * fully built database, and the lock is only taken while it is still null.
     */
    public static AlarmDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (AlarmDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton does not hold on to the
                    // caller's activity.
                    x_2.a_2 builder = v_2.a(context.getApplicationContext(),
                            AlarmDatabase.class, "alarm_database");
                    // Upgrades from versions 2 through 4 each run in order up to 5; a device on an
                    // older version has no listed path.
                    builder.a(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5);
                    INSTANCE = (AlarmDatabase) builder.b();
                }
            }
        }
        return INSTANCE;
    }

    // Schema migrations: each step adds the columns introduced in that version.
    public static final d1.a_2 MIGRATION_2_3 = new d1.a_2(2, 3) {
        @Override
        public void a(final g1.a_2 database) {
            database.h("ALTER TABLE alarm_table ADD COLUMN volume INTEGER NOT NULL DEFAULT -1");
        }
    };

    public static final d1.a_2 MIGRATION_3_4 = new d1.a_2(3, 4) {
        @Override
        public void a(final g1.a_2 database) {
            // Existing rows get -1 in missionValue, while missionCode stays null because it is
            // nullable TEXT.
            database.h("ALTER TABLE alarm_table ADD COLUMN missionValue INTEGER NOT NULL DEFAULT -1");
            database.h("ALTER TABLE alarm_table ADD COLUMN missionCode TEXT");
        }
    };

    public static final d1.a_2 MIGRATION_4_5 = new d1.a_2(4, 5) {
        @Override
        public void a(final g1.a_2 database) {
            database.h("ALTER TABLE alarm_table ADD COLUMN missionValue2 INTEGER NOT NULL DEFAULT -1");
        }
    };
}
