/*
 * Provides the concrete sleep database that Room.databaseBuilder creates for SleepDatabase. Its
 * open helper uses a delegate that lays out the version-3 sleep_table on a new file, clears FTS
 * triggers ahead of migrations, verifies the table against 26 expected columns, and stores the
 * connection when opened. The invalidation tracker, the lazily built DAO and clearAllTables all
 * work on sleep_table alone.
 */
package com.rendavo.clock.model.sleep_time;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.alarm.AlarmDao;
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
    // Holds the DAO once built; volatile so a thread taking the unlocked path in sleepDao sees a
    // fully assigned instance.
    public volatile AlarmDao _sleepDao;

    public static final int UNUSED_FLAG = 0;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Version 3 is the target: a stored version-2 file runs MIGRATION_2_3 first, a new file is
        // created directly at 3 by createAllTables, and onValidateSchema checks the result.
        RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This column list, the map in onValidateSchema and the columns MIGRATION_2_3 adds
                // must agree; missionValue2, for example, appears in all three.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sleep_table` (`sleepId` INTEGER NOT NULL, "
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
                // Created together with sleep_table so the hash INSERT below has a table to write
                // to.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // The stored identity hash must match the first hash passed to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, '57e7bce1bfd28b035bab1dbbbb8463bf')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only sleep_table; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `sleep_table`");
                if (SleepDatabase_Impl.this.mCallbacks != null) {
                    // Each registered callback is merely checked for null; a null entry throws
                    // NullPointerException, and no callback method runs.
                    for (int _i = 0, _size = SleepDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(SleepDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (SleepDatabase_Impl.this.mCallbacks != null) {
                    // Same null check as in dropAllTables; callbacks get no onCreate call from
                    // here.
                    for (int _i = 0, _size = SleepDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(SleepDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is assigned before the callbacks, so they see an open instance.
                SleepDatabase_Impl.this.mDatabase = _db;
                // The invalidation tracker is started on this connection before any callback is
                // told about the open.
                SleepDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (SleepDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = SleepDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Notified in the order they appear in mCallbacks.
                        SleepDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Executed before MIGRATION_2_3 and drops FTS sync triggers; sleep_table is not an
                // FTS table, and onPostMigrate restores nothing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected table layout with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Sized for 26 entries: sleepId, sleepReminderId, wakeupAlarmId, the four start
                // and end fields, two enable flags and seven weekdays make 16, and missionCode
                // through isDraft add 10.
                final HashMap<String, TableInfo.Column> _columnsSleep = new HashMap<String, TableInfo.Column>(26);
                // Only sleepId has primary-key position 1, matching PRIMARY KEY(`sleepId`); the
                // rest use 0, and true means NOT NULL.
                _columnsSleep.put("sleepId", new TableInfo.Column("sleepId", "INTEGER", true, 1, null, 1));
                _columnsSleep.put("sleepReminderId", new TableInfo.Column("sleepReminderId", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("wakeupAlarmId", new TableInfo.Column("wakeupAlarmId", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("hourStart", new TableInfo.Column("hourStart", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("minuteStart", new TableInfo.Column("minuteStart", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("hourEnd", new TableInfo.Column("hourEnd", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("minuteEnd", new TableInfo.Column("minuteEnd", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("enableSleepReminder", new TableInfo.Column("enableSleepReminder", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("enableAlarm", new TableInfo.Column("enableAlarm", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("monday", new TableInfo.Column("monday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("thursday", new TableInfo.Column("thursday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("friday", new TableInfo.Column("friday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("saturday", new TableInfo.Column("saturday", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("sunday", new TableInfo.Column("sunday", "INTEGER", true, 0, null, 1));
                // missionCode and ringToneUri are the only nullable columns, being the only TEXT
                // columns without NOT NULL; MIGRATION_2_3 adds missionCode without NOT NULL to
                // match.
                _columnsSleep.put("missionCode", new TableInfo.Column("missionCode", "TEXT", false, 0, null, 1));
                // MIGRATION_2_3 adds missionValue and missionValue2 as NOT NULL, so a migrated
                // file matches these not-null entries.
                _columnsSleep.put("missionValue", new TableInfo.Column("missionValue", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("missionValue2", new TableInfo.Column("missionValue2", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("ringTonePosition", new TableInfo.Column("ringTonePosition", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("ringToneUri", new TableInfo.Column("ringToneUri", "TEXT", false, 0, null, 1));
                _columnsSleep.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("snooze", new TableInfo.Column("snooze", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("sleepReminder", new TableInfo.Column("sleepReminder", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsSleep.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected; the table read back must have none.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSleep = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSleep = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSleep = new TableInfo("sleep_table", _columnsSleep, _foreignKeysSleep, _indicesSleep);
                // Loads the actual layout of sleep_table from the connection being opened.
                final TableInfo _existingSleep = TableInfo.read(_db, "sleep_table");
                // Any difference in columns, types, nullability or key positions gives a failing
                // result listing the expected and found layouts, and RoomOpenHelper throws rather
                // than finishing the open.
                if (!_infoSleep.equals(_existingSleep)) {
                    return new RoomOpenHelper.ValidationResult(false, "sleep_table(com.rendavo.clock.model.sleep_time.Sleep).\n"
                            + " Expected:\n" + _infoSleep + "\n"
                            + " Found:\n" + _existingSleep);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "57e7bce1bfd28b035bab1dbbbb8463bf", "39388f4d6a2c1f3af7c00def8aaf51c3");
        final Context _context = _configuration.context;
        final String _name = _configuration.name;
        // A null context stops here with IllegalArgumentException, before the SQLite configuration
        // is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // _openCallback is only handed to the helper; its delegate runs when the file is first
        // opened, for example on a getWritableDatabase call.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, only writes to sleep_table notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sleep_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Registered with an empty list: no type converters are needed.
        _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AlarmDao sleepDao() {
        // Returns the cached DAO without locking once set; the repeated null check under the lock
        // keeps two first callers from creating two SleepDaoImpl objects.
        if (_sleepDao != null) {
            return _sleepDao;
        } else {
            synchronized(this) {
                if(_sleepDao == null) {
                    _sleepDao = new SleepDaoImpl(this);
                }
                return _sleepDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Empties the table inside one transaction, as Room's generated code does.
        assertNotMainThread();
        beginTransaction();
        try {
            // With no WHERE clause, every row is deleted; the table itself and room_master_table
            // stay.
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `sleep_table`");
            setTransactionSuccessful();
        } finally {
            // Always runs; if the DELETE threw, the missing success mark makes this roll the
            // transaction back.
            endTransaction();
        }
    }
}
