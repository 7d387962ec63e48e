/*
 * Maps AlarmItem objects to and from rows of sleep_table through Room. Three statement adapters
 * are built once in the constructor: one inserts, one deletes by sleepId and one rewrites a full
 * row. Two LiveData queries read rows back. Each write method opens its own transaction, runs one
 * adapter and commits, after checks that reject the main thread and suspending transactions. The
 * read methods return at once, and the query itself runs later inside a Callable while an observer
 * is active, then again after each change to sleep_table. Both readers assign fields from columns
 * looked up by name, and those must mirror what the binders write, so a mapping change has to be
 * made in all four places.
 */
package app.alarm;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists AlarmItem rows in sleep_table. Field names differ from column names, so the column
 * order in each SQL string must match the bind indexes below one for one: ringtonePosition goes to
 * ringTonePosition, snoozeDuration to snooze, sleepReminderLeadTime to sleepReminder and createdAt to
 * created.
 */
public final class SleepDaoImpl implements AlarmDao {
    /**
     * Shared by all three adapters and every method; it supplies the transactions, the thread
     * checks and the invalidation tracker that refreshes both LiveData queries.
     */
    public final RoomDatabase __db;

    /**
     * Built once; Room prepares the INSERT text from createQuery and calls bind with each
     * AlarmItem passed to insert.
     */
    public final EntityInsertionAdapter<AlarmItem> __insertionAdapterOfSleepTable;

    /**
     * Reads only the item's alarmId, so an AlarmItem carrying just the right id is enough to
     * delete a row; its other fields are ignored.
     */
    public final EntityDeletionOrUpdateAdapter<AlarmItem> __deletionAdapterOfSleepTable;

    /**
     * Rewrites every one of the 26 columns of the matching row, so any field left at a default in
     * the item overwrites the stored value.
     */
    public final EntityDeletionOrUpdateAdapter<AlarmItem> __updateAdapterOfSleepTable;

    /**
     * Only builds the adapters, and no SQL runs here; Room compiles the statement text when an
     * adapter is first used, so a schema mismatch shows up at the first write rather than at
     * construction.
     */
    public SleepDaoImpl(RoomDatabase appDatabase) {
        this.__db = appDatabase;
        // With OR ABORT, a write that breaks a table constraint, such as a duplicate key, fails
        // and backs out its own changes instead of replacing or skipping the row.
        this.__insertionAdapterOfSleepTable = new EntityInsertionAdapter<AlarmItem>(appDatabase) {
            @Override
            public String createQuery() {
                // Twenty-six columns and twenty-six placeholders. Adding a column means adding a
                // placeholder here and a bind call in bind, or every later index shifts.
                return "INSERT OR ABORT INTO `sleep_table` (`sleepId`,`sleepReminderId`,`wakeupAlarmId`,`hourStart`,`minuteStart`,`hourEnd`,`minuteEnd`,`enableSleepReminder`,`enableAlarm`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`missionCode`,`missionValue`,`missionValue2`,`ringTonePosition`,`ringToneUri`,`vibration`,`snooze`,`sleepReminder`,`created`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlarmItem value) {
                // alarmId is bound as given, so the caller chooses the sleepId; two inserts with
                // the same alarmId aim at the same row key.
                statement.bindLong(1, value.alarmId);
                // Beyond the renames in the class Javadoc, sleepRequestCode goes to
                // sleepReminderId and wakeupRequestCode to wakeupAlarmId, and the sleep and wakeup
                // hour and minute go to hourStart, minuteStart, hourEnd and minuteEnd.
                statement.bindLong(2, value.sleepRequestCode);
                statement.bindLong(3, value.wakeupRequestCode);
                statement.bindLong(4, value.sleepHour);
                statement.bindLong(5, value.sleepMinute);
                statement.bindLong(6, value.wakeupHour);
                statement.bindLong(7, value.wakeupMinute);
                // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into
                // true; sleepReminderEnabled goes to enableSleepReminder and wakeupEnabled to
                // enableAlarm.
                final int _tmp = value.sleepReminderEnabled ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1 = value.wakeupEnabled ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                // The seven weekday flags take indexes 10 to 16 in Monday-to-Sunday order, the
                // same order as the column list; swapping two binds would silently move an alarm
                // to a different day.
                final int _tmp_2 = value.monday ? 1 : 0;
                statement.bindLong(10, _tmp_2);
                final int _tmp_3 = value.tuesday ? 1 : 0;
                statement.bindLong(11, _tmp_3);
                final int _tmp_4 = value.wednesday ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                final int _tmp_5 = value.thursday ? 1 : 0;
                statement.bindLong(13, _tmp_5);
                final int _tmp_6 = value.friday ? 1 : 0;
                statement.bindLong(14, _tmp_6);
                final int _tmp_7 = value.saturday ? 1 : 0;
                statement.bindLong(15, _tmp_7);
                final int _tmp_8 = value.sunday ? 1 : 0;
                statement.bindLong(16, _tmp_8);
                // A null missionCode is bound as SQL NULL rather than an empty string, and reads back as
                // null.
                if (value.missionCode == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.missionCode);
                }
                // missionValue and missionValue2 are plain ints with no null handling, so 0 is
                // stored as an ordinary value.
                statement.bindLong(18, value.missionValue);
                statement.bindLong(19, value.missionValue2);
                statement.bindLong(20, value.ringtonePosition);
                // ringtoneUri follows the same null rule as missionCode.
                if (value.ringtoneUri == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.ringtoneUri);
                }
                // vibrate is stored in the vibration column.
                final int _tmp_9 = value.vibrate ? 1 : 0;
                statement.bindLong(22, _tmp_9);
                // These three longs are bound without conversion; created is the sort key of
                // getAllAlarms, so the createdAt written here decides where the alarm appears in
                // that list.
                statement.bindLong(23, value.snoozeDuration);
                statement.bindLong(24, value.sleepReminderLeadTime);
                statement.bindLong(25, value.createdAt);
                // isDraft is stored like any other flag, and neither reader filters on it, so
                // drafts appear in both query results.
                final int _tmp_10 = value.isDraft ? 1 : 0;
                statement.bindLong(26, _tmp_10);
            }
        };
        // Matches on sleepId alone; an alarmId that matches no row deletes nothing and raises no
        // error.
        this.__deletionAdapterOfSleepTable = new EntityDeletionOrUpdateAdapter<AlarmItem>(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `sleep_table` WHERE `sleepId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlarmItem value) {
                statement.bindLong(1, value.alarmId);
            }
        };
        // Same 26 bindings as the insert adapter plus a 27th for the WHERE clause; an alarmId that
        // matches no row changes nothing and inserts nothing.
        this.__updateAdapterOfSleepTable = new EntityDeletionOrUpdateAdapter<AlarmItem>(appDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `sleep_table` SET `sleepId` = ?,`sleepReminderId` = ?,`wakeupAlarmId` = ?,`hourStart` = ?,`minuteStart` = ?,`hourEnd` = ?,`minuteEnd` = ?,`enableSleepReminder` = ?,`enableAlarm` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ?,`missionCode` = ?,`missionValue` = ?,`missionValue2` = ?,`ringTonePosition` = ?,`ringToneUri` = ?,`vibration` = ?,`snooze` = ?,`sleepReminder` = ?,`created` = ?,`isDraft` = ? WHERE `sleepId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlarmItem value) {
                // sleepId is set to the same alarmId that the WHERE clause uses, so the key never
                // changes; this update cannot move a row to a new id.
                statement.bindLong(1, value.alarmId);
                statement.bindLong(2, value.sleepRequestCode);
                statement.bindLong(3, value.wakeupRequestCode);
                statement.bindLong(4, value.sleepHour);
                statement.bindLong(5, value.sleepMinute);
                statement.bindLong(6, value.wakeupHour);
                statement.bindLong(7, value.wakeupMinute);
                final int _tmp = value.sleepReminderEnabled ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1 = value.wakeupEnabled ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                final int _tmp_2 = value.monday ? 1 : 0;
                statement.bindLong(10, _tmp_2);
                final int _tmp_3 = value.tuesday ? 1 : 0;
                statement.bindLong(11, _tmp_3);
                final int _tmp_4 = value.wednesday ? 1 : 0;
                statement.bindLong(12, _tmp_4);
                final int _tmp_5 = value.thursday ? 1 : 0;
                statement.bindLong(13, _tmp_5);
                final int _tmp_6 = value.friday ? 1 : 0;
                statement.bindLong(14, _tmp_6);
                final int _tmp_7 = value.saturday ? 1 : 0;
                statement.bindLong(15, _tmp_7);
                final int _tmp_8 = value.sunday ? 1 : 0;
                statement.bindLong(16, _tmp_8);
                // A null here overwrites any stored missionCode with NULL, clearing it, and
                // ringtoneUri below behaves the same way.
                if (value.missionCode == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.missionCode);
                }
                statement.bindLong(18, value.missionValue);
                statement.bindLong(19, value.missionValue2);
                statement.bindLong(20, value.ringtonePosition);
                if (value.ringtoneUri == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.ringtoneUri);
                }
                final int _tmp_9 = value.vibrate ? 1 : 0;
                statement.bindLong(22, _tmp_9);
                statement.bindLong(23, value.snoozeDuration);
                statement.bindLong(24, value.sleepReminderLeadTime);
                statement.bindLong(25, value.createdAt);
                final int _tmp_10 = value.isDraft ? 1 : 0;
                statement.bindLong(26, _tmp_10);
                // Index 27 feeds the WHERE clause; for alarmId 7, both index 1 and index 27 carry
                // 7, so the row with sleepId 7 is rewritten in place.
                statement.bindLong(27, value.alarmId);
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
     * then rolls back, so the exception reaches the caller with nothing written.
     */
    @Override
    public void insert(final AlarmItem alarm) {
        // Room throws here, before any transaction starts, when called from inside a suspending
        // transaction or on the main thread, unless the database allows main-thread queries, so
        // callers must dispatch to a background thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSleepTable.insert(alarm);
            // Marks the transaction for commit; this line is reached only when the adapter returns
            // normally.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final AlarmItem alarm) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfSleepTable.handle(alarm);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final AlarmItem alarm) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfSleepTable.handle(alarm);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<AlarmItem>> getAllAlarms() {
        final String _sql = "SELECT * FROM sleep_table ORDER BY created DESC";
        // The query has no arguments, so it is acquired with 0 bind slots and reused for every
        // rerun of call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means the query runs outside a transaction. The table array must name
        // every table the SQL reads, or writes to an unnamed table would not refresh observers.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"sleep_table"}, false, new Callable<List<AlarmItem>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<AlarmItem> call() {
                // false skips copying the cursor into memory, and null means no cancellation
                // signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name on each run rather than by their position in
                    // SELECT *; a renamed or missing column makes getColumnIndexOrThrow throw here
                    // before any row is read.
                    final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepId");
                    final int _cursorIndexOfSleepRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepReminderId");
                    final int _cursorIndexOfWakeupRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeupAlarmId");
                    final int _cursorIndexOfSleepHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hourStart");
                    final int _cursorIndexOfSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteStart");
                    final int _cursorIndexOfWakeupHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hourEnd");
                    final int _cursorIndexOfWakeupMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteEnd");
                    final int _cursorIndexOfSleepReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSleepReminder");
                    final int _cursorIndexOfWakeupEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAlarm");
                    final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
                    final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
                    final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
                    final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
                    final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
                    final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
                    final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
                    final int _cursorIndexOfMissionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCode");
                    final int _cursorIndexOfMissionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "missionValue");
                    final int _cursorIndexOfMissionValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "missionValue2");
                    final int _cursorIndexOfRingtonePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ringTonePosition");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringToneUri");
                    final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
                    final int _cursorIndexOfSnoozeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze");
                    final int _cursorIndexOfSleepReminderLeadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepReminder");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
                    // getCount only sizes the list up front; with zero rows the loop body never
                    // runs and the empty list is returned.
                    final List<AlarmItem> _result = new ArrayList<AlarmItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AlarmItem _item;
                        final int _tmpAlarmId;
                        _tmpAlarmId = _cursor.getInt(_cursorIndexOfSleepId);
                        // The id goes through the AlarmItem constructor and every other field is
                        // assigned after it, so the values read below replace whatever the
                        // constructor set for those fields.
                        _item = new AlarmItem(_tmpAlarmId);
                        final int _tmpSleepRequestCode;
                        _tmpSleepRequestCode = _cursor.getInt(_cursorIndexOfSleepRequestCode);
                        _item.sleepRequestCode = _tmpSleepRequestCode;
                        final int _tmpWakeupRequestCode;
                        _tmpWakeupRequestCode = _cursor.getInt(_cursorIndexOfWakeupRequestCode);
                        _item.wakeupRequestCode = _tmpWakeupRequestCode;
                        final int _tmpSleepHour;
                        _tmpSleepHour = _cursor.getInt(_cursorIndexOfSleepHour);
                        _item.sleepHour = _tmpSleepHour;
                        final int _tmpSleepMinute;
                        _tmpSleepMinute = _cursor.getInt(_cursorIndexOfSleepMinute);
                        _item.sleepMinute = _tmpSleepMinute;
                        final int _tmpWakeupHour;
                        _tmpWakeupHour = _cursor.getInt(_cursorIndexOfWakeupHour);
                        _item.wakeupHour = _tmpWakeupHour;
                        final int _tmpWakeupMinute;
                        _tmpWakeupMinute = _cursor.getInt(_cursorIndexOfWakeupMinute);
                        _item.wakeupMinute = _tmpWakeupMinute;
                        final boolean _tmpSleepReminderEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSleepReminderEnabled);
                        // Only 0 reads as false; a 2 written by other SQL still reads as true.
                        _tmpSleepReminderEnabled = _tmp != 0;
                        _item.sleepReminderEnabled = _tmpSleepReminderEnabled;
                        final boolean _tmpWakeupEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfWakeupEnabled);
                        _tmpWakeupEnabled = _tmp_1 != 0;
                        _item.wakeupEnabled = _tmpWakeupEnabled;
                        final boolean _tmpMonday;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMonday);
                        _tmpMonday = _tmp_2 != 0;
                        _item.monday = _tmpMonday;
                        final boolean _tmpTuesday;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfTuesday);
                        _tmpTuesday = _tmp_3 != 0;
                        _item.tuesday = _tmpTuesday;
                        final boolean _tmpWednesday;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfWednesday);
                        _tmpWednesday = _tmp_4 != 0;
                        _item.wednesday = _tmpWednesday;
                        final boolean _tmpThursday;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfThursday);
                        _tmpThursday = _tmp_5 != 0;
                        _item.thursday = _tmpThursday;
                        final boolean _tmpFriday;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfFriday);
                        _tmpFriday = _tmp_6 != 0;
                        _item.friday = _tmpFriday;
                        final boolean _tmpSaturday;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfSaturday);
                        _tmpSaturday = _tmp_7 != 0;
                        _item.saturday = _tmpSaturday;
                        final boolean _tmpSunday;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfSunday);
                        _tmpSunday = _tmp_8 != 0;
                        _item.sunday = _tmpSunday;
                        final String _tmpMissionCode;
                        // The isNull check keeps a NULL missionCode as null instead of whatever
                        // getString would return for a NULL column.
                        if (_cursor.isNull(_cursorIndexOfMissionCode)) {
                            _tmpMissionCode = null;
                        } else {
                            _tmpMissionCode = _cursor.getString(_cursorIndexOfMissionCode);
                        }
                        _item.missionCode = _tmpMissionCode;
                        final int _tmpMissionValue;
                        _tmpMissionValue = _cursor.getInt(_cursorIndexOfMissionValue);
                        _item.missionValue = _tmpMissionValue;
                        final int _tmpMissionValue2;
                        _tmpMissionValue2 = _cursor.getInt(_cursorIndexOfMissionValue2);
                        _item.missionValue2 = _tmpMissionValue2;
                        final int _tmpRingtonePosition;
                        _tmpRingtonePosition = _cursor.getInt(_cursorIndexOfRingtonePosition);
                        _item.ringtonePosition = _tmpRingtonePosition;
                        final String _tmpRingtoneUri;
                        // Same isNull guard as missionCode, so a cleared ringToneUri comes back as
                        // a null field.
                        if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
                            _tmpRingtoneUri = null;
                        } else {
                            _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                        }
                        _item.ringtoneUri = _tmpRingtoneUri;
                        final boolean _tmpVibrate;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfVibrate);
                        _tmpVibrate = _tmp_9 != 0;
                        _item.vibrate = _tmpVibrate;
                        final long _tmpSnoozeDuration;
                        // getLong keeps the full long range of snoozeDuration,
                        // sleepReminderLeadTime and createdAt, which were bound as longs.
                        _tmpSnoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                        _item.snoozeDuration = _tmpSnoozeDuration;
                        final long _tmpSleepReminderLeadTime;
                        _tmpSleepReminderLeadTime = _cursor.getLong(_cursorIndexOfSleepReminderLeadTime);
                        _item.sleepReminderLeadTime = _tmpSleepReminderLeadTime;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _item.createdAt = _tmpCreatedAt;
                        final boolean _tmpIsDraft;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsDraft);
                        _tmpIsDraft = _tmp_10 != 0;
                        _item.isDraft = _tmpIsDraft;
                        // Rows are appended in cursor order, which is the created-descending order
                        // of the SQL.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally block closes the cursor even if a column lookup or read throws,
                    // while the statement stays open for later runs.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<AlarmItem>> getAlarmById(final int id) {
        final String _sql = "SELECT * FROM sleep_table WHERE sleepId =?";
        // One bind slot, for the single ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // As in getAllAlarms, any write to sleep_table reruns this query, even one that touches a
        // different alarm, so observers may receive an equal list again.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"sleep_table"}, false, new Callable<List<AlarmItem>>() {
            @Override
            public void finalize() {
                // The statement is released only at finalization, because every rerun reuses the
                // id bound above.
                _statement.release();
            }

            @Override
            public List<AlarmItem> call() {
                // Rows are read exactly as in getAllAlarms; a change to the column mapping must be
                // made in both readers and in the insert and update binders.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSleepId = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepId");
                    final int _cursorIndexOfSleepRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepReminderId");
                    final int _cursorIndexOfWakeupRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeupAlarmId");
                    final int _cursorIndexOfSleepHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hourStart");
                    final int _cursorIndexOfSleepMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteStart");
                    final int _cursorIndexOfWakeupHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hourEnd");
                    final int _cursorIndexOfWakeupMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteEnd");
                    final int _cursorIndexOfSleepReminderEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enableSleepReminder");
                    final int _cursorIndexOfWakeupEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAlarm");
                    final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
                    final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
                    final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
                    final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
                    final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
                    final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
                    final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
                    final int _cursorIndexOfMissionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "missionCode");
                    final int _cursorIndexOfMissionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "missionValue");
                    final int _cursorIndexOfMissionValue2 = CursorUtil.getColumnIndexOrThrow(_cursor, "missionValue2");
                    final int _cursorIndexOfRingtonePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ringTonePosition");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringToneUri");
                    final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
                    final int _cursorIndexOfSnoozeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze");
                    final int _cursorIndexOfSleepReminderLeadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepReminder");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
                    // With no matching row the result is an empty list, which SleepRepository
                    // turns into null.
                    final List<AlarmItem> _result = new ArrayList<AlarmItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AlarmItem _item;
                        final int _tmpAlarmId;
                        _tmpAlarmId = _cursor.getInt(_cursorIndexOfSleepId);
                        _item = new AlarmItem(_tmpAlarmId);
                        final int _tmpSleepRequestCode;
                        _tmpSleepRequestCode = _cursor.getInt(_cursorIndexOfSleepRequestCode);
                        _item.sleepRequestCode = _tmpSleepRequestCode;
                        final int _tmpWakeupRequestCode;
                        _tmpWakeupRequestCode = _cursor.getInt(_cursorIndexOfWakeupRequestCode);
                        _item.wakeupRequestCode = _tmpWakeupRequestCode;
                        final int _tmpSleepHour;
                        _tmpSleepHour = _cursor.getInt(_cursorIndexOfSleepHour);
                        _item.sleepHour = _tmpSleepHour;
                        final int _tmpSleepMinute;
                        _tmpSleepMinute = _cursor.getInt(_cursorIndexOfSleepMinute);
                        _item.sleepMinute = _tmpSleepMinute;
                        final int _tmpWakeupHour;
                        _tmpWakeupHour = _cursor.getInt(_cursorIndexOfWakeupHour);
                        _item.wakeupHour = _tmpWakeupHour;
                        final int _tmpWakeupMinute;
                        _tmpWakeupMinute = _cursor.getInt(_cursorIndexOfWakeupMinute);
                        _item.wakeupMinute = _tmpWakeupMinute;
                        final boolean _tmpSleepReminderEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSleepReminderEnabled);
                        _tmpSleepReminderEnabled = _tmp != 0;
                        _item.sleepReminderEnabled = _tmpSleepReminderEnabled;
                        final boolean _tmpWakeupEnabled;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfWakeupEnabled);
                        _tmpWakeupEnabled = _tmp_1 != 0;
                        _item.wakeupEnabled = _tmpWakeupEnabled;
                        final boolean _tmpMonday;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfMonday);
                        _tmpMonday = _tmp_2 != 0;
                        _item.monday = _tmpMonday;
                        final boolean _tmpTuesday;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfTuesday);
                        _tmpTuesday = _tmp_3 != 0;
                        _item.tuesday = _tmpTuesday;
                        final boolean _tmpWednesday;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfWednesday);
                        _tmpWednesday = _tmp_4 != 0;
                        _item.wednesday = _tmpWednesday;
                        final boolean _tmpThursday;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfThursday);
                        _tmpThursday = _tmp_5 != 0;
                        _item.thursday = _tmpThursday;
                        final boolean _tmpFriday;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfFriday);
                        _tmpFriday = _tmp_6 != 0;
                        _item.friday = _tmpFriday;
                        final boolean _tmpSaturday;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfSaturday);
                        _tmpSaturday = _tmp_7 != 0;
                        _item.saturday = _tmpSaturday;
                        final boolean _tmpSunday;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfSunday);
                        _tmpSunday = _tmp_8 != 0;
                        _item.sunday = _tmpSunday;
                        final String _tmpMissionCode;
                        if (_cursor.isNull(_cursorIndexOfMissionCode)) {
                            _tmpMissionCode = null;
                        } else {
                            _tmpMissionCode = _cursor.getString(_cursorIndexOfMissionCode);
                        }
                        _item.missionCode = _tmpMissionCode;
                        final int _tmpMissionValue;
                        _tmpMissionValue = _cursor.getInt(_cursorIndexOfMissionValue);
                        _item.missionValue = _tmpMissionValue;
                        final int _tmpMissionValue2;
                        _tmpMissionValue2 = _cursor.getInt(_cursorIndexOfMissionValue2);
                        _item.missionValue2 = _tmpMissionValue2;
                        final int _tmpRingtonePosition;
                        _tmpRingtonePosition = _cursor.getInt(_cursorIndexOfRingtonePosition);
                        _item.ringtonePosition = _tmpRingtonePosition;
                        final String _tmpRingtoneUri;
                        if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
                            _tmpRingtoneUri = null;
                        } else {
                            _tmpRingtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                        }
                        _item.ringtoneUri = _tmpRingtoneUri;
                        final boolean _tmpVibrate;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfVibrate);
                        _tmpVibrate = _tmp_9 != 0;
                        _item.vibrate = _tmpVibrate;
                        final long _tmpSnoozeDuration;
                        _tmpSnoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                        _item.snoozeDuration = _tmpSnoozeDuration;
                        final long _tmpSleepReminderLeadTime;
                        _tmpSleepReminderLeadTime = _cursor.getLong(_cursorIndexOfSleepReminderLeadTime);
                        _item.sleepReminderLeadTime = _tmpSleepReminderLeadTime;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        _item.createdAt = _tmpCreatedAt;
                        final boolean _tmpIsDraft;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsDraft);
                        _tmpIsDraft = _tmp_10 != 0;
                        _item.isDraft = _tmpIsDraft;
                        _result.add(_item);
                    }
                    // There is no ORDER BY here, so if several rows shared the id, SQLite would
                    // choose their order.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
