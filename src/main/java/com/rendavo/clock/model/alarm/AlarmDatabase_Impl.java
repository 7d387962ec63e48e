package com.rendavo.clock.model.alarm;

import android.content.Context;

import alarm.AlarmDao;
import alarm.AlarmDaoImpl;
import c1.e_2;
import c1.n_2;
import c1.y_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlarmDatabase_Impl extends AlarmDatabase {
    public volatile AlarmDao _alarmDao;

    public static final int UNUSED_FLAG = 0;

    @Override
    public g1.b_2 d(e_2 _configuration) {
        y_2 _openCallback = new y_2(_configuration, new y_2.a_2(5) {
            @Override
            public void a(g1.a_2 _db) {
                // Fresh-install schema at version 5; it must match both the sum of the migrations
                // and the column list checked in g, or opening fails validation.
                _db.h("CREATE TABLE IF NOT EXISTS `alarm_table` (`alarmId` INTEGER NOT NULL, "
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
                _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // Row 42 stores the identity hash, which is compared with the hash passed to y_2
                // on each open to detect a schema that changed without a version bump.
                _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                        + " VALUES(42, 'a186b733f3fdd4d5cf81cde3a4740e2b')");
            }

            @Override
            public void b(g1.a_2 _db) {
                // Destructive path: drops alarm_table and all its data.
                _db.h("DROP TABLE IF EXISTS `alarm_table`");
                if (AlarmDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AlarmDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AlarmDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(g1.a_2 _db) {
                if (AlarmDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AlarmDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AlarmDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(g1.a_2 _db) {
                // The open database is stored before the callbacks in h run, so they can use it.
                AlarmDatabase_Impl.this.a = _db;
                AlarmDatabase_Impl.this.i(_db);
                if (AlarmDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = AlarmDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        AlarmDatabase_Impl.this.h.get(_i).a(_db);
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
                // Initial capacity 23 equals the number of columns below.
                final HashMap<String, e1.d_2.a_2> _columnsAlarm = new HashMap<String, e1.d_2.a_2>(23);
                // The fourth argument is the primary-key position: 1 for alarmId, 0 for every
                // other column.
                _columnsAlarm.put("alarmId", new e1.d_2.a_2("alarmId", "INTEGER", true, 1, null, 1));
                _columnsAlarm.put("hour", new e1.d_2.a_2("hour", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("minute", new e1.d_2.a_2("minute", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("enable", new e1.d_2.a_2("enable", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("recurring", new e1.d_2.a_2("recurring", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("monday", new e1.d_2.a_2("monday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("tuesday", new e1.d_2.a_2("tuesday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("wednesday", new e1.d_2.a_2("wednesday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("thursday", new e1.d_2.a_2("thursday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("friday", new e1.d_2.a_2("friday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("saturday", new e1.d_2.a_2("saturday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("sunday", new e1.d_2.a_2("sunday", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("title", new e1.d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("missionCode", new e1.d_2.a_2("missionCode", "TEXT", false, 0, null, 1));
                // Migrated columns are NOT NULL here too; the -1 default added by the migrations
                // keeps old rows valid under this check.
                _columnsAlarm.put("missionValue", new e1.d_2.a_2("missionValue", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("missionValue2", new e1.d_2.a_2("missionValue2", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("ringTonePosition", new e1.d_2.a_2("ringTonePosition", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("ringToneUri", new e1.d_2.a_2("ringToneUri", "TEXT", false, 0, null, 1));
                _columnsAlarm.put("volume", new e1.d_2.a_2("volume", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("vibration", new e1.d_2.a_2("vibration", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("snooze", new e1.d_2.a_2("snooze", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("created", new e1.d_2.a_2("created", "INTEGER", true, 0, null, 1));
                _columnsAlarm.put("isDraft", new e1.d_2.a_2("isDraft", "INTEGER", true, 0, null, 1));
                final HashSet<e1.d_2.b_2> _foreignKeysAlarm = new HashSet<e1.d_2.b_2>(0);
                final HashSet<e1.d_2.d_3> _indicesAlarm = new HashSet<e1.d_2.d_3>(0);
                final e1.d_2 _infoAlarm = new e1.d_2("alarm_table", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
                final e1.d_2 _existingAlarm = e1.d_2.a(_db, "alarm_table");
                // Any difference in columns, types, nullability, keys or indices fails the open
                // with both layouts in the message.
                if (!_infoAlarm.equals(_existingAlarm)) {
                    return new y_2.b_2(false, "alarm_table(com.rendavo.clock.model.alarm.Alarm).\n"
                            + " Expected:\n" + _infoAlarm + "\n"
                            + " Found:\n" + _existingAlarm);
                }
                return new y_2.b_2(true, null);
            }
        }, "a186b733f3fdd4d5cf81cde3a4740e2b", "b9507ef1c8ca8195d6816c032b3ca70d");
        final Context _context = _configuration.b;
        final String _name = _configuration.c;
        // A null context is rejected here, before the SQLite helper is built.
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
        return new n_2(this, _shadowTablesMap, _viewTables, "alarm_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO is registered with no type converters.
        _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AlarmDao alarmDao() {
        if (_alarmDao != null) {
            return _alarmDao;
        } else {
            // Lazy DAO creation under the database's own lock, so only one AlarmDaoImpl is ever
            // handed out.
            synchronized(this) {
                if(_alarmDao == null) {
                    _alarmDao = new AlarmDaoImpl(this);
                }
                return _alarmDao;
            }
        }
    }
}
