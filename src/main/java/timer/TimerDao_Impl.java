/*
 * Implements TimerDao over timer_table. Writes use two statement adapters that bind all thirteen
 * Timer fields in column order, inside a transaction that commits only if the write returns. Reads
 * build LiveData from the invalidation tracker, so any change to timer_table reruns the query and
 * maps each row back into a new Timer. Both write methods assert they are off the main thread, so
 * callers dispatch them to TimerDatabase.databaseExecutor, as TimerViewModel and TimerRepository
 * do.
 */
package timer;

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

public final class TimerDao_Impl implements TimerDao {
    /**
     * This one database is shared by both adapters and by every query built in this class.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Timer> __insertionAdapterOfTimer;

    public final EntityDeletionOrUpdateAdapter<Timer> __updateAdapterOfTimer;

    public TimerDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: the statement comes from createQuery and each Timer is bound into it by
        // bind.
        this.__insertionAdapterOfTimer = new EntityInsertionAdapter<Timer>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes any constraint conflict fail the statement and throw, which
                // leaves setTransactionSuccessful uncalled in insert.
                return "INSERT OR ABORT INTO `timer_table` (`timerId`,`hour`,`minute`,`sec`,`enable`,`ringTonePosition`,`ringToneUri`,`vibration`,`snooze`,`created`,`timeRemaining`,`alarmTime`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Timer value) {
                statement.bindLong(1, value.timerId);
                statement.bindLong(2, value.hour);
                statement.bindLong(3, value.minute);
                statement.bindLong(4, value.second);
                // Booleans are stored as 1 or 0; for example, enabled true binds 1.
                final int _tmp = value.enabled ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.ringtonePosition);
                // A null ringtoneUri is bound as SQL NULL, and the readers turn NULL back into
                // null.
                if (value.ringtoneUri == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.ringtoneUri);
                }
                final int _tmp_1 = value.vibration ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                statement.bindLong(9, value.snoozeDuration);
                statement.bindLong(10, value.created);
                statement.bindLong(11, value.timeRemaining);
                statement.bindLong(12, value.alarmTime);
                final int _tmp_2 = value.isDraft ? 1 : 0;
                statement.bindLong(13, _tmp_2);
            }
        };
        new AtomicBoolean(false);
        // Update adapter: it binds the same thirteen columns, plus the key for the WHERE clause.
        this.__updateAdapterOfTimer = new EntityDeletionOrUpdateAdapter<Timer>(__db) {
            @Override
            public String createQuery() {
                // The row is chosen by timerId; if no row has that id, nothing changes and no
                // error is raised.
                return "UPDATE OR ABORT `timer_table` SET `timerId` = ?,`hour` = ?,`minute` = ?,`sec` = ?,`enable` = ?,`ringTonePosition` = ?,`ringToneUri` = ?,`vibration` = ?,`snooze` = ?,`created` = ?,`timeRemaining` = ?,`alarmTime` = ?,`isDraft` = ? WHERE `timerId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Timer value) {
                statement.bindLong(1, value.timerId);
                statement.bindLong(2, value.hour);
                statement.bindLong(3, value.minute);
                statement.bindLong(4, value.second);
                final int _tmp = value.enabled ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.ringtonePosition);
                if (value.ringtoneUri == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.ringtoneUri);
                }
                final int _tmp_1 = value.vibration ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                statement.bindLong(9, value.snoozeDuration);
                statement.bindLong(10, value.created);
                statement.bindLong(11, value.timeRemaining);
                statement.bindLong(12, value.alarmTime);
                final int _tmp_2 = value.isDraft ? 1 : 0;
                statement.bindLong(13, _tmp_2);
                // Position 14 repeats timerId for the WHERE clause, so the row whose id equals the
                // timer's current id is rewritten.
                statement.bindLong(14, value.timerId);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(final Timer timer) {
        // Room throws when this is called on the main thread unless the database allows
        // main-thread queries.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        // The write runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is
        // reached only when the write succeeds, and endTransaction()
        // runs even when it throws.
        try {
            this.__insertionAdapterOfTimer.insert(timer);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final Timer timer) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Updates go through the same begin, mark-successful and end sequence as inserts, so a failed
            // update leaves setTransactionSuccessful() uncalled.
            this.__updateAdapterOfTimer.handle(timer);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Timer>> observeAll() {
        // Newest timers come first, ordered by created.
        final String _sql = "SELECT * FROM timer_table ORDER BY created DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable reruns whenever timer_table is invalidated while the LiveData is observed;
        // false means it does not run inside a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"timer_table"}, false, new Callable<List<Timer>>() {
            @Override
            public List<Timer> call() {
                // Each run opens a fresh cursor with the same pooled statement.
                final Cursor _cursor = DBUtil.query(TimerDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run; a missing column throws
                    // an IllegalArgumentException.
                    final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
                    final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
                    final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
                    final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "sec");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                    final int _cursorIndexOfRingtonePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ringTonePosition");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringToneUri");
                    final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
                    final int _cursorIndexOfSnoozeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfTimeRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRemaining");
                    final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                    final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
                    // The list is sized from the row count, and an empty table yields an empty
                    // list.
                    final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Timer _item;
                        final int _tmpTimerId;
                        _tmpTimerId = _cursor.getInt(_cursorIndexOfTimerId);
                        // The constructor runs reset(), so defaults and a current created time are
                        // set first, then replaced by the stored values below.
                        _item = new Timer(_tmpTimerId);
                        _item.hour = _cursor.getInt(_cursorIndexOfHour);
                        _item.minute = _cursor.getInt(_cursorIndexOfMinute);
                        _item.second = _cursor.getInt(_cursorIndexOfSecond);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        // Any nonzero stored value reads as true.
                        _item.enabled = _tmp != 0;
                        _item.ringtonePosition = _cursor.getInt(_cursorIndexOfRingtonePosition);
                        if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
                            _item.ringtoneUri = null;
                        } else {
                            _item.ringtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVibration);
                        _item.vibration = _tmp_1 != 0;
                        _item.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                        _item.created = _cursor.getLong(_cursorIndexOfCreated);
                        // Here timeRemaining is still -1 from reset, so this computes created +
                        // duration. The next two lines then replace timeRemaining and alarmTime
                        // with the stored values, so the stored alarmTime is what callers see.
                        _item.updateAlarmTime();
                        _item.timeRemaining = _cursor.getLong(_cursorIndexOfTimeRemaining);
                        _item.alarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDraft);
                        _item.isDraft = _tmp_2 != 0;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<Timer>> observeById(final int id) {
        // The single ? is bound at 1-based position 1 with the requested id.
        final String _sql = "SELECT * FROM timer_table WHERE timerId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return this.__db.getInvalidationTracker().createLiveData(new String[] {"timer_table"}, false, new Callable<List<Timer>>() {
            @Override
            public List<Timer> call() {
                // Rows are mapped exactly as in observeAll. An id with no row gives an empty list,
                // which TimerRepository.getById turns into null.
                final Cursor _cursor = DBUtil.query(TimerDao_Impl.this.__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
                    final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
                    final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
                    final int _cursorIndexOfSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "sec");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                    final int _cursorIndexOfRingtonePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "ringTonePosition");
                    final int _cursorIndexOfRingtoneUri = CursorUtil.getColumnIndexOrThrow(_cursor, "ringToneUri");
                    final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
                    final int _cursorIndexOfSnoozeDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "snooze");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfTimeRemaining = CursorUtil.getColumnIndexOrThrow(_cursor, "timeRemaining");
                    final int _cursorIndexOfAlarmTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTime");
                    final int _cursorIndexOfIsDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "isDraft");
                    final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Timer _item;
                        final int _tmpTimerId;
                        _tmpTimerId = _cursor.getInt(_cursorIndexOfTimerId);
                        _item = new Timer(_tmpTimerId);
                        _item.hour = _cursor.getInt(_cursorIndexOfHour);
                        _item.minute = _cursor.getInt(_cursorIndexOfMinute);
                        _item.second = _cursor.getInt(_cursorIndexOfSecond);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        _item.enabled = _tmp != 0;
                        _item.ringtonePosition = _cursor.getInt(_cursorIndexOfRingtonePosition);
                        if (_cursor.isNull(_cursorIndexOfRingtoneUri)) {
                            _item.ringtoneUri = null;
                        } else {
                            _item.ringtoneUri = _cursor.getString(_cursorIndexOfRingtoneUri);
                        }
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVibration);
                        _item.vibration = _tmp_1 != 0;
                        _item.snoozeDuration = _cursor.getLong(_cursorIndexOfSnoozeDuration);
                        _item.created = _cursor.getLong(_cursorIndexOfCreated);
                        // The same ordering applies: created + duration is computed, then
                        // overwritten by the stored alarmTime two lines below.
                        _item.updateAlarmTime();
                        _item.timeRemaining = _cursor.getLong(_cursorIndexOfTimeRemaining);
                        _item.alarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDraft);
                        _item.isDraft = _tmp_2 != 0;
                        _result.add(_item);
                    }
                    // Even though the query matches on the id, the result is still a list, so
                    // callers must handle zero or more entries.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
