/*
 * Implements the alarm DAO over a Room database. Three statement adapters turn an AlarmEntity into
 * bound SQL for insert, update and delete, and two queries map cursor rows back into entities.
 * Each write runs synchronously inside its own transaction and refuses the main thread. Each read
 * returns LiveData whose callable Room runs again whenever alarm_table is written. The insert and
 * update binders share one order of 23 columns that must match their SQL column lists. The reads
 * find columns by name instead.
 */
package alarm;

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
 * Every write method follows the same order: both thread checks, beginTransaction, the adapter
 * call, setTransactionSuccessful, then endTransaction in finally.
 */
public final class AlarmDaoImpl implements AlarmDao {

   /**
    * Every statement runs against this database, and its invalidation tracker drives the LiveData
    * reads.
    */
   public final RoomDatabase database;
   /**
    * Binds an entity into the INSERT OR ABORT statement. Only insertAlarm uses it, inside its
    * transaction.
    */
   public final EntityInsertionAdapter<AlarmEntity> insertionAdapter;
   /**
    * Binds only the alarmId into the DELETE, so the entity's other fields play no part in which
    * row is removed.
    */
   public final EntityDeletionOrUpdateAdapter<AlarmEntity> deletionAdapter;
   /**
    * Binds all 23 column values, plus the id a second time for the WHERE clause of the UPDATE.
    */
   public final EntityDeletionOrUpdateAdapter<AlarmEntity> updateAdapter;

   /**
    * Builds the three adapters once. Each one prepares its statement from its own createQuery
    * text.
    */
   public AlarmDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<AlarmEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, AlarmEntity alarm) {
            statement.bindLong(1, (long)alarm.alarmId);
            statement.bindLong(2, (long)alarm.hour);
            statement.bindLong(3, (long)alarm.minute);
            // Booleans are stored as 1 or 0. The reads turn any nonzero value back into true.
            statement.bindLong(4, (long)(alarm.enable?1:0));
            statement.bindLong(5, (long)(alarm.recurring?1:0));
            statement.bindLong(6, (long)(alarm.monday?1:0));
            statement.bindLong(7, (long)(alarm.tuesday?1:0));
            statement.bindLong(8, (long)(alarm.wednesday?1:0));
            statement.bindLong(9, (long)(alarm.thursday?1:0));
            statement.bindLong(10, (long)(alarm.friday?1:0));
            statement.bindLong(11, (long)(alarm.saturday?1:0));
            statement.bindLong(12, (long)(alarm.sunday?1:0));
            // Nullable strings go through bindNull, because Android's bindString rejects a null
            // value.
            if(alarm.title == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, alarm.title);
            }

            if(alarm.missionCode == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, alarm.missionCode);
            }

            // The ints widen to long without loss, so a -1 default such as missionValue is stored
            // as -1.
            statement.bindLong(15, (long)alarm.missionValue);
            statement.bindLong(16, (long)alarm.missionValue2);
            statement.bindLong(17, (long)alarm.ringTonePosition);
            if(alarm.ringToneUri == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, alarm.ringToneUri);
            }

            statement.bindLong(19, (long)alarm.volume);
            statement.bindLong(20, (long)(alarm.vibration?1:0));
            // snooze and created are already long, so they bind unchanged.
            statement.bindLong(21, alarm.snooze);
            statement.bindLong(22, alarm.created);
            statement.bindLong(23, (long)(alarm.isDraft?1:0));
         }

         @Override
         public String createQuery() {
            // OR ABORT makes a constraint conflict throw and abort the statement. insertAlarm's
            // transaction then rolls back.
            return "INSERT OR ABORT INTO `alarm_table` (`alarmId`,`hour`,`minute`,`enable`,`recurring`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`title`,`missionCode`,`missionValue`,`missionValue2`,`ringTonePosition`,`ringToneUri`,`volume`,`vibration`,`snooze`,`created`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      // The delete statement matches on alarmId alone.
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AlarmEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, AlarmEntity alarm) {
            statement.bindLong(1, (long)alarm.alarmId);
         }

         @Override
         public String createQuery() {
            // If no row has that alarmId, zero rows are affected and nothing fails.
            return "DELETE FROM `alarm_table` WHERE `alarmId` = ?";
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<AlarmEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, AlarmEntity alarm) {
            // Values 1 to 23 fill the SET list in the same order as the insert. alarmId is written
            // back with the value it already has.
            statement.bindLong(1, (long)alarm.alarmId);
            statement.bindLong(2, (long)alarm.hour);
            statement.bindLong(3, (long)alarm.minute);
            statement.bindLong(4, (long)(alarm.enable?1:0));
            statement.bindLong(5, (long)(alarm.recurring?1:0));
            statement.bindLong(6, (long)(alarm.monday?1:0));
            statement.bindLong(7, (long)(alarm.tuesday?1:0));
            statement.bindLong(8, (long)(alarm.wednesday?1:0));
            statement.bindLong(9, (long)(alarm.thursday?1:0));
            statement.bindLong(10, (long)(alarm.friday?1:0));
            statement.bindLong(11, (long)(alarm.saturday?1:0));
            statement.bindLong(12, (long)(alarm.sunday?1:0));
            if(alarm.title == null) {
               statement.bindNull(13);
            } else {
               statement.bindString(13, alarm.title);
            }

            if(alarm.missionCode == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, alarm.missionCode);
            }

            statement.bindLong(15, (long)alarm.missionValue);
            statement.bindLong(16, (long)alarm.missionValue2);
            statement.bindLong(17, (long)alarm.ringTonePosition);
            if(alarm.ringToneUri == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, alarm.ringToneUri);
            }

            statement.bindLong(19, (long)alarm.volume);
            statement.bindLong(20, (long)(alarm.vibration?1:0));
            statement.bindLong(21, alarm.snooze);
            statement.bindLong(22, alarm.created);
            statement.bindLong(23, (long)(alarm.isDraft?1:0));
            // Position 24 is the WHERE alarmId, so the row is found by the id the entity carries.
            // An entity whose id is not in the table changes nothing and raises no error.
            statement.bindLong(24, (long)alarm.alarmId);
         }

         @Override
         public String createQuery() {
            // OR ABORT makes a constraint violation throw, and updateAlarm's transaction rolls
            // back.
            return "UPDATE OR ABORT `alarm_table` SET `alarmId` = ?,`hour` = ?,`minute` = ?,`enable` = ?,`recurring` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ?,`title` = ?,`missionCode` = ?,`missionValue` = ?,`missionValue2` = ?,`ringTonePosition` = ?,`ringToneUri` = ?,`volume` = ?,`vibration` = ?,`snooze` = ?,`created` = ?,`isDraft` = ? WHERE `alarmId` = ?";
         }
      };
      new AtomicBoolean(false);
   }

   @Override
   public LiveData<List<AlarmEntity>> getAllAlarms() {
      // The 0 means there are no bind arguments. The same query object serves every re-run, so it
      // is released only in finalize.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarm_table ORDER BY created DESC", 0);
      // The table array tells the invalidation tracker what to watch. false means the query runs
      // outside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"alarm_table"}, false, new Callable<List<AlarmEntity>>() {
         @Override
         public List<AlarmEntity> call() {
            // false skips copying the cursor, and null passes no cancellation signal. Room runs
            // this callable on its own executor, not on the main thread.
            Cursor cursor = DBUtil.query(database, query, false, null);

            List<AlarmEntity> result;
            try {
               // Indices are looked up by name once per run, so the physical column order does not
               // matter. A missing column throws IllegalArgumentException before any row is read.
               int alarmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmId");
               int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
               int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
               int enableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
               int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
               int mondayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monday");
               int tuesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuesday");
               int wednesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wednesday");
               int thursdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thursday");
               int fridayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friday");
               int saturdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saturday");
               int sundayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunday");
               int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int missionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionCode");
               int missionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionValue");
               int missionValue2Index = CursorUtil.getColumnIndexOrThrow(cursor, "missionValue2");
               int ringTonePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringTonePosition");
               int ringToneUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringToneUri");
               int volumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
               int vibrationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vibration");
               int snoozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snooze");
               int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
               int isDraftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
               // The list is sized to the row count, so adding rows never needs a resize. An empty
               // table gives an empty list, never null.
               ArrayList alarms = new ArrayList(cursor.getCount());

               // The cursor starts before the first row, so each pass reads one row until
               // moveToNext returns false. For example, three rows give three passes and then the
               // exit.
               while(true) {
                  if(!cursor.moveToNext()) {
                     result = alarms;
                     break;
                  }

                  AlarmEntity alarm = new AlarmEntity();
                  // hour and minute are read as stored, with no range check.
                  alarm.alarmId = cursor.getInt(alarmIdIndex);
                  alarm.hour = cursor.getInt(hourIndex);
                  alarm.minute = cursor.getInt(minuteIndex);
                  // sunday starts false and is set only when its column is nonzero. This gives the
                  // same result as the if/else used for the other day flags.
                  boolean sunday = false;
                  boolean enable;
                  if(cursor.getInt(enableIndex) != 0) {
                     enable = true;
                  } else {
                     enable = false;
                  }

                  alarm.enable = enable;
                  boolean recurring;
                  if(cursor.getInt(recurringIndex) != 0) {
                     recurring = true;
                  } else {
                     recurring = false;
                  }

                  alarm.recurring = recurring;
                  boolean monday;
                  if(cursor.getInt(mondayIndex) != 0) {
                     monday = true;
                  } else {
                     monday = false;
                  }

                  alarm.monday = monday;
                  boolean tuesday;
                  if(cursor.getInt(tuesdayIndex) != 0) {
                     tuesday = true;
                  } else {
                     tuesday = false;
                  }

                  alarm.tuesday = tuesday;
                  boolean wednesday;
                  if(cursor.getInt(wednesdayIndex) != 0) {
                     wednesday = true;
                  } else {
                     wednesday = false;
                  }

                  alarm.wednesday = wednesday;
                  boolean thursday;
                  if(cursor.getInt(thursdayIndex) != 0) {
                     thursday = true;
                  } else {
                     thursday = false;
                  }

                  alarm.thursday = thursday;
                  boolean friday;
                  if(cursor.getInt(fridayIndex) != 0) {
                     friday = true;
                  } else {
                     friday = false;
                  }

                  alarm.friday = friday;
                  boolean saturday;
                  if(cursor.getInt(saturdayIndex) != 0) {
                     saturday = true;
                  } else {
                     saturday = false;
                  }

                  alarm.saturday = saturday;
                  if(cursor.getInt(sundayIndex) != 0) {
                     sunday = true;
                  }

                  alarm.sunday = sunday;
                  String title;
                  // A SQL NULL stays a Java null instead of becoming an empty string. The empty
                  // strings stored by the entity's defaults read back as empty strings.
                  if(cursor.isNull(titleIndex)) {
                     title = null;
                  } else {
                     title = cursor.getString(titleIndex);
                  }

                  alarm.title = title;
                  String missionCode;
                  if(cursor.isNull(missionCodeIndex)) {
                     missionCode = null;
                  } else {
                     missionCode = cursor.getString(missionCodeIndex);
                  }

                  alarm.missionCode = missionCode;
                  // Plain ints that hold the -1 defaults read back as -1.
                  alarm.missionValue = cursor.getInt(missionValueIndex);
                  alarm.missionValue2 = cursor.getInt(missionValue2Index);
                  alarm.ringTonePosition = cursor.getInt(ringTonePositionIndex);
                  String ringToneUri;
                  if(cursor.isNull(ringToneUriIndex)) {
                     ringToneUri = null;
                  } else {
                     ringToneUri = cursor.getString(ringToneUriIndex);
                  }

                  alarm.ringToneUri = ringToneUri;
                  alarm.volume = cursor.getInt(volumeIndex);
                  boolean vibration;
                  if(cursor.getInt(vibrationIndex) != 0) {
                     vibration = true;
                  } else {
                     vibration = false;
                  }

                  alarm.vibration = vibration;
                  // Read with getLong so millisecond values beyond the int range stay whole.
                  alarm.snooze = cursor.getLong(snoozeIndex);
                  alarm.created = cursor.getLong(createdIndex);
                  boolean isDraft;
                  if(cursor.getInt(isDraftIndex) != 0) {
                     isDraft = true;
                  } else {
                     isDraft = false;
                  }

                  alarm.isDraft = isDraft;
                  // Rows are appended in cursor order, so the ORDER BY created DESC carries
                  // through to the list.
                  alarms.add(alarm);
               }
            } finally {
               // The cursor is closed even when a lookup or read throws, so a failed run leaves no
               // cursor open.
               cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            // Returns the query to Room's pool only when the callable is garbage collected, not
            // after each run, because every re-run needs the same query.
            query.release();
         }
      });
   }

   @Override
   public void insertAlarm(AlarmEntity alarm) {
      // Checks the database state, then opens a transaction. Only setTransactionSuccessful() marks it successful.
      this.database.assertNotSuspendingTransaction();
      // On the main thread Room throws IllegalStateException here unless the database allows
      // main-thread queries, so callers must write from a background thread.
      this.database.assertNotMainThread();
      // The transaction makes the insert all-or-nothing.
      this.database.beginTransaction();

      try {
         // Runs the INSERT OR ABORT with the entity's 23 values. The new row id is not passed back
         // to the caller.
         this.insertionAdapter.insert(alarm);
         // If the adapter throws, this line is skipped and endTransaction() rolls the write back.
         this.database.setTransactionSuccessful();
      } finally {
         // Ends the transaction and commits only when setTransactionSuccessful() ran before it.
         this.database.endTransaction();
      }

   }

   @Override
   public LiveData<List<AlarmEntity>> getAlarmById(int alarmId) {
      // The parameter count passed to acquire must match the number of ? placeholders.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alarm_table WHERE alarmId =?", 1);
      // Binds the id into the single placeholder at index 1. The binding stays on the query for
      // every re-run.
      query.bindLong(1, (long)alarmId);
      // The tracker watches the whole table, so a write to any alarm re-runs this query too.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"alarm_table"}, false, new Callable<List<AlarmEntity>>() {
         @Override
         public List<AlarmEntity> call() {
            // Runs off the main thread, like the getAllAlarms callable.
            Cursor cursor = DBUtil.query(database, query, false, null);

            List<AlarmEntity> result;
            try {
               // A missing column throws before any row is read.
               int alarmIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alarmId");
               int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
               int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
               int enableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
               int recurringIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recurring");
               int mondayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monday");
               int tuesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tuesday");
               int wednesdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wednesday");
               int thursdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thursday");
               int fridayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "friday");
               int saturdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saturday");
               int sundayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sunday");
               int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
               int missionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionCode");
               int missionValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "missionValue");
               int missionValue2Index = CursorUtil.getColumnIndexOrThrow(cursor, "missionValue2");
               int ringTonePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringTonePosition");
               int ringToneUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringToneUri");
               int volumeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "volume");
               int vibrationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vibration");
               int snoozeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "snooze");
               int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
               int isDraftIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isDraft");
               // There is no ORDER BY here, so if several rows matched, their order would be
               // whatever SQLite returns.
               ArrayList alarms = new ArrayList(cursor.getCount());

               // With no match the loop exits on its first check and the empty list is returned.
               while(true) {
                  if(!cursor.moveToNext()) {
                     result = alarms;
                     break;
                  }

                  AlarmEntity alarm = new AlarmEntity();
                  alarm.alarmId = cursor.getInt(alarmIdIndex);
                  alarm.hour = cursor.getInt(hourIndex);
                  alarm.minute = cursor.getInt(minuteIndex);
                  // As in getAllAlarms, sunday is true only for a nonzero column.
                  boolean sunday = false;
                  boolean enable;
                  if(cursor.getInt(enableIndex) != 0) {
                     enable = true;
                  } else {
                     enable = false;
                  }

                  alarm.enable = enable;
                  boolean recurring;
                  if(cursor.getInt(recurringIndex) != 0) {
                     recurring = true;
                  } else {
                     recurring = false;
                  }

                  alarm.recurring = recurring;
                  boolean monday;
                  if(cursor.getInt(mondayIndex) != 0) {
                     monday = true;
                  } else {
                     monday = false;
                  }

                  alarm.monday = monday;
                  boolean tuesday;
                  if(cursor.getInt(tuesdayIndex) != 0) {
                     tuesday = true;
                  } else {
                     tuesday = false;
                  }

                  alarm.tuesday = tuesday;
                  boolean wednesday;
                  if(cursor.getInt(wednesdayIndex) != 0) {
                     wednesday = true;
                  } else {
                     wednesday = false;
                  }

                  alarm.wednesday = wednesday;
                  boolean thursday;
                  if(cursor.getInt(thursdayIndex) != 0) {
                     thursday = true;
                  } else {
                     thursday = false;
                  }

                  alarm.thursday = thursday;
                  boolean friday;
                  if(cursor.getInt(fridayIndex) != 0) {
                     friday = true;
                  } else {
                     friday = false;
                  }

                  alarm.friday = friday;
                  boolean saturday;
                  if(cursor.getInt(saturdayIndex) != 0) {
                     saturday = true;
                  } else {
                     saturday = false;
                  }

                  alarm.saturday = saturday;
                  if(cursor.getInt(sundayIndex) != 0) {
                     sunday = true;
                  }

                  alarm.sunday = sunday;
                  String title;
                  // SQL NULL maps to Java null, as in getAllAlarms.
                  if(cursor.isNull(titleIndex)) {
                     title = null;
                  } else {
                     title = cursor.getString(titleIndex);
                  }

                  alarm.title = title;
                  String missionCode;
                  if(cursor.isNull(missionCodeIndex)) {
                     missionCode = null;
                  } else {
                     missionCode = cursor.getString(missionCodeIndex);
                  }

                  alarm.missionCode = missionCode;
                  alarm.missionValue = cursor.getInt(missionValueIndex);
                  alarm.missionValue2 = cursor.getInt(missionValue2Index);
                  alarm.ringTonePosition = cursor.getInt(ringTonePositionIndex);
                  String ringToneUri;
                  if(cursor.isNull(ringToneUriIndex)) {
                     ringToneUri = null;
                  } else {
                     ringToneUri = cursor.getString(ringToneUriIndex);
                  }

                  alarm.ringToneUri = ringToneUri;
                  alarm.volume = cursor.getInt(volumeIndex);
                  boolean vibration;
                  if(cursor.getInt(vibrationIndex) != 0) {
                     vibration = true;
                  } else {
                     vibration = false;
                  }

                  alarm.vibration = vibration;
                  // Millisecond fields are read with getLong so large values are not truncated.
                  alarm.snooze = cursor.getLong(snoozeIndex);
                  alarm.created = cursor.getLong(createdIndex);
                  boolean isDraft;
                  if(cursor.getInt(isDraftIndex) != 0) {
                     isDraft = true;
                  } else {
                     isDraft = false;
                  }

                  alarm.isDraft = isDraft;
                  alarms.add(alarm);
               }
            } finally {
               // Closing in finally releases the cursor even when mapping throws.
               cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            // Released only when the callable is collected, since each re-run needs the bound id.
            query.release();
         }
      });
   }

   @Override
   public void updateAlarm(AlarmEntity alarm) {
      // Both checks throw before a transaction opens, leaving the database untouched.
      this.database.assertNotSuspendingTransaction();
      // Throws on the main thread unless the database allows main-thread queries.
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // handle returns the number of rows changed, but the value is dropped. Zero changed rows
         // still commits.
         this.updateAdapter.handle(alarm);
         // Reached only if handle did not throw. Without it, endTransaction would roll the update
         // back.
         this.database.setTransactionSuccessful();
      } finally {
         // Runs every time, committing or rolling back, so no transaction is left open.
         this.database.endTransaction();
      }

   }

   @Override
   public void deleteAlarm(AlarmEntity alarm) {
      this.database.assertNotSuspendingTransaction();
      this.database.assertNotMainThread();
      this.database.beginTransaction();

      try {
         // An entity with no matching row deletes nothing and raises no error.
         this.deletionAdapter.handle(alarm);
         // Marks the delete for commit. It is skipped if handle threw.
         this.database.setTransactionSuccessful();
      } finally {
         // Commits or rolls back and closes the transaction in every case.
         this.database.endTransaction();
      }

   }
}
