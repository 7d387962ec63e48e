/*
 * Implements the Room timer database at schema version 3 over one table, `timer_table`.
 * createOpenHelper gives the SQLite helper factory a callback that creates, drops, opens and
 * validates that table. onOpen records the open database and starts the invalidation tracker from
 * createInvalidationTracker, so observers of `timer_table` learn of writes. The DAO is built on
 * first request and reused, and clearAllTables empties the table without dropping it.
 */
package com.rendavo.clock.model.timer;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import timer.TimerDao;
import timer.TimerDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TimerDatabase_Impl extends TimerDatabase {

    /**
     * Cached DAO, built on the first timerDao call. It is volatile so a thread that sees it
     * non-null also sees a fully constructed object.
     */
    public volatile TimerDao _timerDao;

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3 is matched against the version stored in the file. A different stored version
        // makes Room run migrations before onValidateSchema checks the outcome.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Only `ringToneUri` may be NULL. The nullability and the `timerId` primary key
                // here must agree with onValidateSchema, or opening fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `timer_table` (`timerId` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `sec` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `ringTonePosition` INTEGER NOT NULL, `ringToneUri` TEXT, `vibration` INTEGER NOT NULL, `snooze` INTEGER NOT NULL, `created` INTEGER NOT NULL, `timeRemaining` INTEGER NOT NULL, `alarmTime` INTEGER NOT NULL, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`timerId`))");
                // room_master_table keeps one row, id 42, holding this schema's identity hash,
                // which Room checks on open against the hash given to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a5d87f00162db0efbb3194b7a9aa0dd')");
            }

            @Override
            public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Drops only the timer table and leaves room_master_table. Room calls this when it
                // rebuilds the schema destructively instead of migrating.
                _db.execSQL("DROP TABLE IF EXISTS `timer_table`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Stores the open handle, then starts change tracking on it before any registered
                // onOpen callback runs.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Removes any Room FTS content-sync triggers after migration. This schema declares
                // no FTS tables, so none are recreated.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The expected layout has 13 columns, as created above. `timerId` has primary-key
                // position 1, every other column has 0, and no column has a default.
                final HashMap<String, TableInfo.Column> _columnsTimerTable = new HashMap<String, TableInfo.Column>(13);
                _columnsTimerTable.put("timerId", new TableInfo.Column("timerId", "INTEGER", true, 1, null, 1));
                _columnsTimerTable.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("sec", new TableInfo.Column("sec", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("ringTonePosition", new TableInfo.Column("ringTonePosition", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("ringToneUri", new TableInfo.Column("ringToneUri", "TEXT", false, 0, null, 1));
                _columnsTimerTable.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("snooze", new TableInfo.Column("snooze", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("timeRemaining", new TableInfo.Column("timeRemaining", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("alarmTime", new TableInfo.Column("alarmTime", "INTEGER", true, 0, null, 1));
                _columnsTimerTable.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimerTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTimerTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTimerTable = new TableInfo("timer_table", _columnsTimerTable, _foreignKeysTimerTable, _indicesTimerTable);
                final TableInfo _existingTimerTable = TableInfo.read(_db, "timer_table");
                // A mismatch fails validation. For example, a file whose table lacks `alarmTime`
                // reads back 12 columns, which yields an invalid result listing the expected and
                // found layouts, and Room aborts the open.
                if (!_infoTimerTable.equals(_existingTimerTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "timer_table(com.rendavo.clock.model.timer.Timer).\n"
                            + " Expected:\n" + _infoTimerTable + "\n"
                            + " Found:\n" + _existingTimerTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2a5d87f00162db0efbb3194b7a9aa0dd", "f167d349f089b3d017643f144036b8f5");
        final Context _context = configuration.context;
        // Without a context no helper configuration can be built, so this fails fast with an
        // IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
        // The builder's helper factory creates the real helper, which reports create, upgrade and
        // open events to _openCallback.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, `timer_table` is the only name observers can register
        // for.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "timer_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // TimerDao needs no type converters, as the empty list shows.
        _typeConvertersMap.put(TimerDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public TimerDao timerDao() {
        // Once the DAO exists, this fast path returns it without locking. The synchronized
        // re-check makes concurrent first calls share one TimerDao_Impl.
        if (_timerDao != null) {
            return _timerDao;
        } else {
            synchronized(this) {
                if(_timerDao == null) {
                    _timerDao = new TimerDao_Impl(this);
                }
                return _timerDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Empties the table inside one transaction, as Room's generated code does.
        assertNotMainThread();
        // Begins the transaction, with endTransaction in finally. If the DELETE throws,
        // setTransactionSuccessful is skipped and no rows are removed.
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `timer_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
