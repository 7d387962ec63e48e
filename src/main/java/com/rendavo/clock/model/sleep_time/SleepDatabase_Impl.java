package com.rendavo.clock.model.sleep_time;

import android.content.Context;

import c1.e_2;
import c1.n_2;
import c1.y_2;
import sleep.SleepDao;
import app.alarm.SleepDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepDatabase_Impl extends SleepDatabase {
    public volatile SleepDao _sleepDao;

    public static final int UNUSED_FLAG = 0;

    @Override
    public g1.b_2 d(e_2 _configuration) {
        // Version 3 must agree with MIGRATION_2_3's target version.
        y_2 _openCallback = new y_2(_configuration, new y_2.a_2(3) {
            @Override
            public void a(g1.a_2 _db) {
                // Fresh-install schema at version 3, with 26 columns; it must equal the version-2
                // table plus the three migrated columns.
                _db.h("CREATE TABLE IF NOT EXISTS `sleep_table` (`sleepId` INTEGER NOT NULL, "
                        + "`sleepReminderId` INTEGER NOT NULL, `wakeupAlarmId` INTEGER NOT NULL, "
                        + "`hourStart` INTEGER NOT NULL, `minuteStart` INTEGER NOT NULL, "
                        + "`hourEnd` INTEGER NOT NULL, `minuteEnd` INTEGER NOT NULL, "
                        + "`enableSleepReminder` INTEGER NOT NULL, `enableAlarm` INTEGER NOT NULL, "
                        + "`monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, "
                        + "`wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, "
                        + "`friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, "
                        + "`sunday` INTEGER NOT NULL, `missionCode` TEXT, "
                        + "`missionValue` INTEGER NOT NULL, `missionValue2` INTEGER NOT NULL, `ringTonePosition` INTEGER NOT NULL, "
                        + "`ringToneUri` TEXT, `vibration` INTEGER NOT NULL, `snooze` INTEGER NOT NULL, "
                        + "`sleepReminder` INTEGER NOT NULL, `created` INTEGER NOT NULL, "
                        + "`isDraft` INTEGER NOT NULL, PRIMARY KEY(`sleepId`))");
                _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // The stored identity hash must match the first hash passed to y_2 below.
                _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, '57e7bce1bfd28b035bab1dbbbb8463bf')");
            }

            @Override
            public void b(g1.a_2 _db) {
                // Destructive path: drops sleep_table and every stored sleep entry.
                _db.h("DROP TABLE IF EXISTS `sleep_table`");
                if (SleepDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SleepDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(SleepDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(g1.a_2 _db) {
                if (SleepDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SleepDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(SleepDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(g1.a_2 _db) {
                // The database is assigned before the h callbacks, so they see an open instance.
                SleepDatabase_Impl.this.a = _db;
                SleepDatabase_Impl.this.i(_db);
                if (SleepDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = SleepDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        SleepDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(g1.a_2 _db) {
            }

            @Override
            public void f(g1.a_2 _db) {
                e1.c_2.a(_db);
            }

            // Compares the expected table layout with the one found in the database.
            @Override
            public y_2.b_2 g(g1.a_2 _db) {
                // Capacity 26 equals the number of columns below.
                final HashMap<String, e1.d_2.a_2> _columnsSleep = new HashMap<String, e1.d_2.a_2>(26);
                // sleepId is primary-key position 1; all others are 0.
                _columnsSleep.put("sleepId", new e1.d_2.a_2("sleepId", "INTEGER", true, 1, null, 1));
                _columnsSleep.put("sleepReminderId", new e1.d_2.a_2("sleepReminderId", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("wakeupAlarmId", new e1.d_2.a_2("wakeupAlarmId", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("hourStart", new e1.d_2.a_2("hourStart", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("minuteStart", new e1.d_2.a_2("minuteStart", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("hourEnd", new e1.d_2.a_2("hourEnd", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("minuteEnd", new e1.d_2.a_2("minuteEnd", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("enableSleepReminder", new e1.d_2.a_2("enableSleepReminder", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("enableAlarm", new e1.d_2.a_2("enableAlarm", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("monday", new e1.d_2.a_2("monday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("tuesday", new e1.d_2.a_2("tuesday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("wednesday", new e1.d_2.a_2("wednesday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("thursday", new e1.d_2.a_2("thursday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("friday", new e1.d_2.a_2("friday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("saturday", new e1.d_2.a_2("saturday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("sunday", new e1.d_2.a_2("sunday", "INTEGER", true, 0, null, 1));
                // missionCode and ringToneUri are the only nullable TEXT columns; the other
                // columns are NOT NULL INTEGER.
                _columnsSleep.put("missionCode", new e1.d_2.a_2("missionCode", "TEXT", false, 0, null, 1));
                _columnsSleep.put("missionValue", new e1.d_2.a_2("missionValue", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("missionValue2", new e1.d_2.a_2("missionValue2", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("ringTonePosition", new e1.d_2.a_2("ringTonePosition", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("ringToneUri", new e1.d_2.a_2("ringToneUri", "TEXT", false, 0, null, 1));
                _columnsSleep.put("vibration", new e1.d_2.a_2("vibration", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("snooze", new e1.d_2.a_2("snooze", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("sleepReminder", new e1.d_2.a_2("sleepReminder", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("created", new e1.d_2.a_2("created", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("isDraft", new e1.d_2.a_2("isDraft", "INTEGER", true, 0, null, 1));
                final HashSet<e1.d_2.b_2> _foreignKeysSleep = new HashSet<e1.d_2.b_2>(0);
                final HashSet<e1.d_2.d_3> _indicesSleep = new HashSet<e1.d_2.d_3>(0);
                final e1.d_2 _infoSleep = new e1.d_2("sleep_table", _columnsSleep, _foreignKeysSleep, _indicesSleep);
                final e1.d_2 _existingSleep = e1.d_2.a(_db, "sleep_table");
                // A mismatch fails the open and reports the expected and found layouts.
                if (!_infoSleep.equals(_existingSleep)) {
                    return new y_2.b_2(false, "sleep_table(com.rendavo.clock.model.sleep_time.Sleep).\n"
                            + " Expected:\n" + _infoSleep + "\n"
                            + " Found:\n" + _existingSleep);
                }
                return new y_2.b_2(true, null);
            }
        }, "57e7bce1bfd28b035bab1dbbbb8463bf", "39388f4d6a2c1f3af7c00def8aaf51c3");
        final Context _context = _configuration.b;
        final String _name = _configuration.c;
        // The context is required; without it no helper can be created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final g1.b_2.b_3 _sqliteConfig = new g1.b_2.b_3(_context, _name, _openCallback, false);
        final g1.b_2 _helper = _configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public n_2 c() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new n_2(this, _shadowTablesMap, _viewTables, "sleep_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SleepDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public SleepDao sleepDao() {
        if (_sleepDao != null) {
            return _sleepDao;
        } else {
            // Synchronizing on the instance makes concurrent callers share a single SleepDaoImpl.
            synchronized(this) {
                if(_sleepDao == null) {
                    _sleepDao = new SleepDaoImpl(this);
                }
                return _sleepDao;
            }
        }
    }
}
