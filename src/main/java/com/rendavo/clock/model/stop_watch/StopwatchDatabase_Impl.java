/*
 * Implements the Room database for `stopwatch_table` at schema version 2. createOpenHelper builds
 * a RoomOpenHelper delegate that creates, drops, opens and validates that table. It then passes
 * this callback to the SQLite helper factory from the configuration, and the factory returns the
 * real helper. onOpen stores the live database in mDatabase and starts the invalidation tracker
 * made by createInvalidationTracker, so observers of `stopwatch_table` learn of writes.
 * clearAllTables deletes every row but keeps the table and its schema.
 */
package com.rendavo.clock.model.stop_watch;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import stopwatchdao.StopwatchDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class StopwatchDatabase_Impl extends StopwatchDatabase {

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 2 is compared with the version stored in the SQLite file. A
        // different stored version makes Room run migrations, and onValidateSchema then checks the
        // resulting table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Every column except `title` and `ringToneUri` is NOT NULL, so inserts must
                // supply them. This nullability and the `alarmId` primary key must match the
                // expected columns in onValidateSchema, or validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stopwatch_table` (`alarmId` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `sunday` INTEGER NOT NULL, `title` TEXT, `ringTonePosition` INTEGER NOT NULL, `ringToneUri` TEXT, `vibration` INTEGER NOT NULL, `snooze` INTEGER NOT NULL, `created` INTEGER NOT NULL, `isDraft` INTEGER NOT NULL, PRIMARY KEY(`alarmId`))");
                // room_master_table keeps one row, id 42, holding the schema identity hash. On
                // open, Room compares it with the hash passed to RoomOpenHelper, and a mismatch
                // means the file was built from a different schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10adba09fd5a923c5528404caaa2a196')");
            }

            @Override
            public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Only the stopwatch table is dropped and room_master_table stays. Room calls this
                // when it recreates the schema destructively instead of migrating.
                _db.execSQL("DROP TABLE IF EXISTS `stopwatch_table`");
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
                // Stores the open handle for the base class, then starts change tracking on it
                // before any registered onOpen callback sees the database.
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
                // Drops any Room FTS content-sync triggers after migrations. This schema declares
                // no FTS shadow tables, so none are recreated.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // The expected schema has 19 columns, mirroring the CREATE TABLE above. Each
                // column's arguments are name, SQL type, NOT NULL flag, position in the primary
                // key (1 for `alarmId`, 0 for every other column), default value (none) and how
                // the column info was created.
                final HashMap<String, TableInfo.Column> _columnsStopwatchTable = new HashMap<String, TableInfo.Column>(19);
                _columnsStopwatchTable.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 1, null, 1));
                _columnsStopwatchTable.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("recurring", new TableInfo.Column("recurring", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("monday", new TableInfo.Column("monday", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("thursday", new TableInfo.Column("thursday", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("friday", new TableInfo.Column("friday", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("saturday", new TableInfo.Column("saturday", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("sunday", new TableInfo.Column("sunday", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsStopwatchTable.put("ringTonePosition", new TableInfo.Column("ringTonePosition", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("ringToneUri", new TableInfo.Column("ringToneUri", "TEXT", false, 0, null, 1));
                _columnsStopwatchTable.put("vibration", new TableInfo.Column("vibration", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("snooze", new TableInfo.Column("snooze", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, 1));
                _columnsStopwatchTable.put("isDraft", new TableInfo.Column("isDraft", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStopwatchTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStopwatchTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStopwatchTable = new TableInfo("stopwatch_table", _columnsStopwatchTable, _foreignKeysStopwatchTable, _indicesStopwatchTable);
                final TableInfo _existingStopwatchTable = TableInfo.read(_db, "stopwatch_table");
                // Compares the expected table with what TableInfo.read finds in the file. For
                // example, a table missing `isDraft` reads back 18 columns, so equals fails and
                // the message shows both layouts. Room then refuses to open the database.
                if (!_infoStopwatchTable.equals(_existingStopwatchTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "stopwatch_table(com.rendavo.clock.model.stop_watch.StopWatch).\n"
                            + " Expected:\n" + _infoStopwatchTable + "\n"
                            + " Found:\n" + _existingStopwatchTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "10adba09fd5a923c5528404caaa2a196", "5858e14bf04ce62bc712114e665b01a0");
        final Context _context = configuration.context;
        // Without a context no helper configuration can be built, so this fails fast with an
        // IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openCallback, false, false);
        // The factory set on the Room builder creates the real helper, and _openCallback receives
        // its create, upgrade and open events.
        final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so only `stopwatch_table` is observed, and
        // writes to it notify observers registered for that name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stopwatch_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the type converters it requires. The empty list means it needs
        // none, so the builder has nothing to supply.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(StopwatchDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Empties the table inside one transaction, as Room's generated code does.
        assertNotMainThread();
        // The DELETE runs between beginTransaction and endTransaction, with endTransaction in
        // finally. If the DELETE throws, setTransactionSuccessful is skipped and the transaction
        // rolls back.
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `stopwatch_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
