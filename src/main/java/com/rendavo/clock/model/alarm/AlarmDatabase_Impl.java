/*
 * Provides the concrete alarm database that Room.databaseBuilder instantiates. createOpenHelper
 * wraps a delegate that builds the version-5 schema on a new file, clears FTS triggers before
 * migrations, checks alarm_table against an expected column map, and records the connection on
 * open. The open helper, the invalidation tracker, the lazily built DAO and clearAllTables all act
 * on that one table.
 */
package com.rendavo.clock.model.alarm;

import android.content.Context;

import alarm.AlarmDao;
import alarm.AlarmDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDatabase_Impl extends AlarmDatabase {
    // Cached DAO shared by every caller; volatile so the unlocked read in alarmDao sees an
    // instance another thread has finished assigning.
    public volatile AlarmDao _alarmDao;

    public static final int UNUSED_FLAG = 0;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // The 5 passed here is the version the file must end at: a file stored at 2, 3 or 4 is
        // brought there by the migrations registered in AlarmDatabase before onValidateSchema
        // checks it, while a new file is built straight at 5 by createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Fresh-install schema at version 5; it must match both the sum of the migrations
                // and the column list checked in onValidateSchema, or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_table` (`alarmId` INTEGER NOT NULL, "
                        + "`hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, "
                        + "`enable` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, "
                        + "`monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, "
                        + "`wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, "
                        + "`friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, "
                        + "`sunday` INTEGER NOT NULL, `title` TEXT, `missionCode` TEXT, "
                        + "`missionValue` INTEGER NOT NULL, `missionValue2` INTEGER NOT NULL, `ringTonePosition` INTEGER NOT NULL, "
                        + "`ringToneUri` TEXT, `volume` INTEGER NOT NULL, "
                        + "`vibration` INTEGER NOT NULL, `snooze` INTEGER NOT NULL, "
                        + "`created` INTEGER NOT NULL, `isDraft` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`alarmId`))");
                // The bookkeeping table is created alongside alarm_table so the INSERT below has a
                // table to write to.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // Row 42 stores the identity hash, which is compared with the hash passed to RoomOpenHelper
                // on each open to detect a schema that changed without a version bump.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, 'a186b733f3fdd4d5cf81cde3a4740e2b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only alarm_table is dropped; room_master_table and its hash row stay.
                _db.execSQL("DROP TABLE IF EXISTS `alarm_table`");
                if (AlarmDatabase_Impl.this.mCallbacks != null) {
                    // The loop only checks that each registered callback is non-null, throwing
                    // NullPointerException on a null entry; no callback method is invoked.
                    for (int _i = 0, _size = AlarmDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AlarmDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AlarmDatabase_Impl.this.mCallbacks != null) {
                    // As in dropAllTables, each callback is only null-checked; none receives an
                    // onCreate call from this loop.
                    for (int _i = 0, _size = AlarmDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AlarmDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the callbacks in mCallbacks run, so they can use it.
                AlarmDatabase_Impl.this.mDatabase = _db;
                // Starts the invalidation tracker on this connection before any callback receives
                // onOpen.
                AlarmDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AlarmDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AlarmDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks get onOpen in the order they sit in mCallbacks.
                        AlarmDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before the Migration steps execute and removes FTS sync triggers;
                // createAllTables defines no FTS table, and onPostMigrate restores nothing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected table layout with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 23 equals the column count: 12 for alarmId, hour, minute, enable,
                // recurring and the seven weekdays, plus 11 from title to isDraft.
                final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(23);
                // alarmId carries primary-key position 1 to match PRIMARY KEY(`alarmId`); every
                // other column uses 0, and the true flag marks NOT NULL.
                _columnsAlarm.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 1, null, 1));
                _columnsAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("monday", new TableInfo.Column("monday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("thursday", new TableInfo.Column("thursday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("friday", new TableInfo.Column("friday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("saturday", new TableInfo.Column("saturday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("sunday", new TableInfo.Column("sunday", "INTEGER", true, 0, null, 1));
                // title, missionCode and ringToneUri pass false for not-null, matching the three
                // TEXT columns declared without NOT NULL.
                _columnsAlarm.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("missionCode", new TableInfo.Column("missionCode", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("missionValue", new TableInfo.Column("missionValue", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("missionValue2", new TableInfo.Column("missionValue2", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("ringTonePosition", new TableInfo.Column("ringTonePosition", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("ringToneUri", new TableInfo.Column("ringToneUri", "TEXT", false, 0, null, 1));
                // volume, missionValue, missionCode and missionValue2 are the columns the
                // AlarmDatabase migrations add; after migrating, their type and nullability must
                // equal these entries.
                _columnsAlarm.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("snooze", new TableInfo.Column("snooze", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, 1));
                // Empty sets: the table read back must have no foreign keys or indices either.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlarm = new TableInfo("alarm_table", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
                // Reads the column, key and index layout of alarm_table from the open database for
                // comparison.
                final TableInfo _existingAlarm = TableInfo.read(_db, "alarm_table");
                // A mismatch in any column's name, type, nullability or key position yields a
                // failing result carrying both layouts; RoomOpenHelper then throws instead of
                // completing the open.
                if (!_infoAlarm.equals(_existingAlarm)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarm_table(com.rendavo.clock.model.alarm.Alarm).\n"
                            + " Expected:\n" + _infoAlarm + "\n"
                            + " Found:\n" + _existingAlarm);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a186b733f3fdd4d5cf81cde3a4740e2b", "b9507ef1c8ca8195d6816c032b3ca70d");
        final Context _context = _configuration.context;
        final String _name = _configuration.name;
        // The SQLite configuration needs a context; a null one throws IllegalArgumentException and
        // no helper is created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper only stores _openCallback here; the delegate methods above run once the file
        // is actually opened, for example on the first getWritableDatabase call.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables and no views, writes to alarm_table are the only changes the
        // tracker reports.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AlarmDao alarmDao() {
        // The unlocked check returns the cached DAO without synchronizing; inside the lock the
        // null check is repeated so two first callers do not each build an AlarmDaoImpl.
        if (_alarmDao != null) {
            return _alarmDao;
        } else {
            synchronized(this) {
                if(_alarmDao == null) {
                    _alarmDao = new AlarmDaoImpl(this);
                }
                return _alarmDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Empties the table inside one transaction, as Room's generated code does.
        assertNotMainThread();
        beginTransaction();
        try {
            // No WHERE clause, so every alarm row is removed; the table and room_master_table
            // remain.
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `alarm_table`");
            setTransactionSuccessful();
        } finally {
            // Runs even if the DELETE throws; without the success mark the transaction rolls back
            // and no rows are removed.
            endTransaction();
        }
    }
}
