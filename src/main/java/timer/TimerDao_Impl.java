package timer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import c1.g_2;
import c1.h_2;
import c1.x_2;
import c1.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Maps Timer fields to timer_table columns. Note the column names differ: sec, enable,
 * ringTonePosition, ringToneUri, snooze.
 */
public final class TimerDao_Impl implements TimerDao {
    public final x_2 __db;

    public final h_2<Timer> __insertionAdapterOfTimer;

    public final g_2<Timer> __updateAdapterOfTimer;

    public TimerDao_Impl(final x_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimer = new h_2<Timer>(__db) {
            @Override
            public String c() {
                // OR ABORT makes an insert with an existing timerId fail instead of replacing the
                // row.
                return "INSERT OR ABORT INTO `timer_table` (`timerId`,`hour`,`minute`,`sec`,`enable`,`ringTonePosition`,`ringToneUri`,`vibration`,`snooze`,`created`,`timeRemaining`,`alarmTime`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final g1.e_2 statement, final Timer value) {
                // Parameter indexes are 1-based and must follow the column list order. Booleans
                // are stored as 0 or 1.
                statement.j(1, value.timerId);
                statement.j(2, value.hour);
                statement.j(3, value.minute);
                statement.j(4, value.second);
                final int _tmp = value.enabled ? 1 : 0;
                statement.j(5, _tmp);
                statement.j(6, value.ringtonePosition);
                // A null ringtoneUri is stored as SQL NULL and read back as null.
                if (value.ringtoneUri == null) {
                    statement.r(7);
                } else {
                    statement.i(7, value.ringtoneUri);
                }
                final int _tmp_1 = value.vibration ? 1 : 0;
                statement.j(8, _tmp_1);
                statement.j(9, value.snoozeDuration);
                statement.j(10, value.created);
                statement.j(11, value.timeRemaining);
                statement.j(12, value.alarmTime);
                final int _tmp_2 = value.isDraft ? 1 : 0;
                statement.j(13, _tmp_2);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfTimer = new g_2<Timer>(__db) {
            @Override
            public String c() {
                // timerId appears both in SET and in WHERE. A timer whose id matches no row
                // changes nothing.
                return "UPDATE OR ABORT `timer_table` SET `timerId` = ?,`hour` = ?,`minute` = ?,`sec` = ?,`enable` = ?,`ringTonePosition` = ?,`ringToneUri` = ?,`vibration` = ?,`snooze` = ?,`created` = ?,`timeRemaining` = ?,`alarmTime` = ?,`isDraft` = ? WHERE `timerId` = ?";
            }

            @Override
            public void e(final g1.e_2 statement, final Timer value) {
                statement.j(1, value.timerId);
                statement.j(2, value.hour);
                statement.j(3, value.minute);
                statement.j(4, value.second);
                final int _tmp = value.enabled ? 1 : 0;
                statement.j(5, _tmp);
                statement.j(6, value.ringtonePosition);
                if (value.ringtoneUri == null) {
                    statement.r(7);
                } else {
                    statement.i(7, value.ringtoneUri);
                }
                final int _tmp_1 = value.vibration ? 1 : 0;
                statement.j(8, _tmp_1);
                statement.j(9, value.snoozeDuration);
                statement.j(10, value.created);
                statement.j(11, value.timeRemaining);
                statement.j(12, value.alarmTime);
                final int _tmp_2 = value.isDraft ? 1 : 0;
                statement.j(13, _tmp_2);
                // Index 14 binds the WHERE clause and must equal the id being updated.
                statement.j(14, value.timerId);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(final Timer timer) {
        this.__db.b();
        this.__db.a();
        this.__db.g();
        // The write runs between g() and h(). l() is reached only when the write succeeds, and h()
        // runs even when it throws.
        try {
            this.__insertionAdapterOfTimer.f(timer);
            this.__db.l();
        } finally {
            this.__db.h();
        }
    }

    @Override
    public void update(final Timer timer) {
        this.__db.b();
        this.__db.a();
        this.__db.g();
        try {
            // Updates go through the same g(), l() and h() sequence as inserts, so a failed update
            // leaves l() uncalled.
            this.__updateAdapterOfTimer.f(timer);
            this.__db.l();
        } finally {
            this.__db.h();
        }
    }

    @Override
    public LiveData<List<Timer>> observeAll() {
        // Newest timers come first, ordered by creation time.
        final String _sql = "SELECT * FROM timer_table ORDER BY created DESC";
        final z_2 _statement = z_2.f(_sql, 0);
        return this.__db.e.b(new String[] {"timer_table"}, false, new Callable<List<Timer>>() {
            @Override
            public List<Timer> call() {
                // The cursor is closed in finally even when a column lookup or row read throws.
                final Cursor _cursor = e1.c_2.c(TimerDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once per query, so the table's column
                    // order does not matter.
                    final int _cursorIndexOfTimerId = e1.b_2.a(_cursor, "timerId");
                    final int _cursorIndexOfHour = e1.b_2.a(_cursor, "hour");
                    final int _cursorIndexOfMinute = e1.b_2.a(_cursor, "minute");
                    final int _cursorIndexOfSecond = e1.b_2.a(_cursor, "sec");
                    final int _cursorIndexOfEnabled = e1.b_2.a(_cursor, "enable");
                    final int _cursorIndexOfRingtonePosition = e1.b_2.a(_cursor, "ringTonePosition");
                    final int _cursorIndexOfRingtoneUri = e1.b_2.a(_cursor, "ringToneUri");
                    final int _cursorIndexOfVibration = e1.b_2.a(_cursor, "vibration");
                    final int _cursorIndexOfSnoozeDuration = e1.b_2.a(_cursor, "snooze");
                    final int _cursorIndexOfCreated = e1.b_2.a(_cursor, "created");
                    final int _cursorIndexOfTimeRemaining = e1.b_2.a(_cursor, "timeRemaining");
                    final int _cursorIndexOfAlarmTime = e1.b_2.a(_cursor, "alarmTime");
                    final int _cursorIndexOfIsDraft = e1.b_2.a(_cursor, "isDraft");
                    // The list is sized to the row count. An empty table yields an empty list,
                    // never null.
                    final List<Timer> _result = new ArrayList<Timer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Timer _item;
                        final int _tmpTimerId;
                        _tmpTimerId = _cursor.getInt(_cursorIndexOfTimerId);
                        // The constructor fills reset defaults, including created = now. Each
                        // stored field below then overwrites them.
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
                        // This must stay above the two stored reads. Here it sees the
                        // constructor's -1 remainder, and its result is then replaced by the
                        // stored alarmTime. Moved lower, it would consume the stored remainder.
                        _item.updateAlarmTime();
                        _item.timeRemaining = _cursor.getLong(_cursorIndexOfTimeRemaining);
                        _item.alarmTime = _cursor.getLong(_cursorIndexOfAlarmTime);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDraft);
                        // The stored flag replaces the draft flag that the constructor sets.
                        _item.isDraft = _tmp_2 != 0;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.k();
            }
        });
    }

    @Override
    public LiveData<List<Timer>> observeById(final int id) {
        final String _sql = "SELECT * FROM timer_table WHERE timerId =?";
        final z_2 _statement = z_2.f(_sql, 1);
        int _argIndex = 1;
        // The single bind parameter is at index 1.
        _statement.j(_argIndex, id);
        return this.__db.e.b(new String[] {"timer_table"}, false, new Callable<List<Timer>>() {
            @Override
            public List<Timer> call() {
                final Cursor _cursor = e1.c_2.c(TimerDao_Impl.this.__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTimerId = e1.b_2.a(_cursor, "timerId");
                    final int _cursorIndexOfHour = e1.b_2.a(_cursor, "hour");
                    final int _cursorIndexOfMinute = e1.b_2.a(_cursor, "minute");
                    final int _cursorIndexOfSecond = e1.b_2.a(_cursor, "sec");
                    final int _cursorIndexOfEnabled = e1.b_2.a(_cursor, "enable");
                    final int _cursorIndexOfRingtonePosition = e1.b_2.a(_cursor, "ringTonePosition");
                    final int _cursorIndexOfRingtoneUri = e1.b_2.a(_cursor, "ringToneUri");
                    final int _cursorIndexOfVibration = e1.b_2.a(_cursor, "vibration");
                    final int _cursorIndexOfSnoozeDuration = e1.b_2.a(_cursor, "snooze");
                    final int _cursorIndexOfCreated = e1.b_2.a(_cursor, "created");
                    final int _cursorIndexOfTimeRemaining = e1.b_2.a(_cursor, "timeRemaining");
                    final int _cursorIndexOfAlarmTime = e1.b_2.a(_cursor, "alarmTime");
                    final int _cursorIndexOfIsDraft = e1.b_2.a(_cursor, "isDraft");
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
                        // Same ordering rule as in observeAll: this runs before the stored
                        // remainder and alarm time are read.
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
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.k();
            }
        });
    }
}
