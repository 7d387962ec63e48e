package alarm;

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
 * Writes bind columns by 1-based position. The order in each bind method must match the column
 * list in its SQL exactly.
 */
public final class AlarmDaoImpl implements AlarmDao {

   public final x_2 database;
   public final h_2<AlarmEntity> insertionAdapter;
   public final g_2<AlarmEntity> deletionAdapter;
   public final g_2<AlarmEntity> updateAdapter;

   public AlarmDaoImpl(x_2 database) {
      this.database = database;
      // Booleans are stored as 0 or 1, and null strings are bound as SQL NULL.
      this.insertionAdapter = new h_2<AlarmEntity>(database) {
         @Override
         public void e(g1.e_2 statement, AlarmEntity alarm) {
            statement.j(1, (long)alarm.alarmId);
            statement.j(2, (long)alarm.hour);
            statement.j(3, (long)alarm.minute);
            statement.j(4, (long)(alarm.enable?1:0));
            statement.j(5, (long)(alarm.recurring?1:0));
            statement.j(6, (long)(alarm.monday?1:0));
            statement.j(7, (long)(alarm.tuesday?1:0));
            statement.j(8, (long)(alarm.wednesday?1:0));
            statement.j(9, (long)(alarm.thursday?1:0));
            statement.j(10, (long)(alarm.friday?1:0));
            statement.j(11, (long)(alarm.saturday?1:0));
            statement.j(12, (long)(alarm.sunday?1:0));
            if(alarm.title == null) {
               statement.r(13);
            } else {
               statement.i(13, alarm.title);
            }

            if(alarm.missionCode == null) {
               statement.r(14);
            } else {
               statement.i(14, alarm.missionCode);
            }

            statement.j(15, (long)alarm.missionValue);
            statement.j(16, (long)alarm.missionValue2);
            statement.j(17, (long)alarm.ringTonePosition);
            if(alarm.ringToneUri == null) {
               statement.r(18);
            } else {
               statement.i(18, alarm.ringToneUri);
            }

            statement.j(19, (long)alarm.volume);
            statement.j(20, (long)(alarm.vibration?1:0));
            statement.j(21, alarm.snooze);
            statement.j(22, alarm.created);
            statement.j(23, (long)(alarm.isDraft?1:0));
         }

         @Override
         public String c() {
            // OR ABORT makes inserting an existing alarmId fail instead of replacing the row.
            return "INSERT OR ABORT INTO `alarm_table` (`alarmId`,`hour`,`minute`,`enable`,`recurring`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`title`,`missionCode`,`missionValue`,`missionValue2`,`ringTonePosition`,`ringToneUri`,`volume`,`vibration`,`snooze`,`created`,`isDraft`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      };
      this.deletionAdapter = new g_2<AlarmEntity>(database) {
         @Override
         public void e(g1.e_2 statement, AlarmEntity alarm) {
            // Only the key is bound, so deletion matches by alarmId alone.
            statement.j(1, (long)alarm.alarmId);
         }

         @Override
         public String c() {
            return "DELETE FROM `alarm_table` WHERE `alarmId` = ?";
         }
      };
      this.updateAdapter = new g_2<AlarmEntity>(database) {
         @Override
         public void e(g1.e_2 statement, AlarmEntity alarm) {
            statement.j(1, (long)alarm.alarmId);
            statement.j(2, (long)alarm.hour);
            statement.j(3, (long)alarm.minute);
            statement.j(4, (long)(alarm.enable?1:0));
            statement.j(5, (long)(alarm.recurring?1:0));
            statement.j(6, (long)(alarm.monday?1:0));
            statement.j(7, (long)(alarm.tuesday?1:0));
            statement.j(8, (long)(alarm.wednesday?1:0));
            statement.j(9, (long)(alarm.thursday?1:0));
            statement.j(10, (long)(alarm.friday?1:0));
            statement.j(11, (long)(alarm.saturday?1:0));
            statement.j(12, (long)(alarm.sunday?1:0));
            if(alarm.title == null) {
               statement.r(13);
            } else {
               statement.i(13, alarm.title);
            }

            if(alarm.missionCode == null) {
               statement.r(14);
            } else {
               statement.i(14, alarm.missionCode);
            }

            statement.j(15, (long)alarm.missionValue);
            statement.j(16, (long)alarm.missionValue2);
            statement.j(17, (long)alarm.ringTonePosition);
            if(alarm.ringToneUri == null) {
               statement.r(18);
            } else {
               statement.i(18, alarm.ringToneUri);
            }

            statement.j(19, (long)alarm.volume);
            statement.j(20, (long)(alarm.vibration?1:0));
            statement.j(21, alarm.snooze);
            statement.j(22, alarm.created);
            statement.j(23, (long)(alarm.isDraft?1:0));
            // The 24th parameter is the WHERE key. The row is matched by its current alarmId,
            // which parameter 1 rewrites to the same value.
            statement.j(24, (long)alarm.alarmId);
         }

         @Override
         public String c() {
            // A missing alarmId updates no rows without raising an error.
            return "UPDATE OR ABORT `alarm_table` SET `alarmId` = ?,`hour` = ?,`minute` = ?,`enable` = ?,`recurring` = ?,`monday` = ?,`tuesday` = ?,`wednesday` = ?,`thursday` = ?,`friday` = ?,`saturday` = ?,`sunday` = ?,`title` = ?,`missionCode` = ?,`missionValue` = ?,`missionValue2` = ?,`ringTonePosition` = ?,`ringToneUri` = ?,`volume` = ?,`vibration` = ?,`snooze` = ?,`created` = ?,`isDraft` = ? WHERE `alarmId` = ?";
         }
      };
      new AtomicBoolean(false);
   }

   @Override
   public LiveData<List<AlarmEntity>> getAllAlarms() {
      final z_2 query = z_2.f("SELECT * FROM alarm_table ORDER BY created DESC", 0);
      // Observes alarm_table, so any write to it reruns this query for active observers.
      return this.database.e.b(new String[]{"alarm_table"}, false, new Callable<List<AlarmEntity>>() {
         @Override
         public List<AlarmEntity> call() {
            // Runs on each invalidation. The cursor is always closed in finally, even if mapping
            // throws.
            Cursor cursor = e1.c_2.c(database, query, false, null);

            List<AlarmEntity> result;
            try {
               int alarmIdIndex = e1.b_2.a(cursor, "alarmId");
               int hourIndex = e1.b_2.a(cursor, "hour");
               int minuteIndex = e1.b_2.a(cursor, "minute");
               int enableIndex = e1.b_2.a(cursor, "enable");
               int recurringIndex = e1.b_2.a(cursor, "recurring");
               int mondayIndex = e1.b_2.a(cursor, "monday");
               int tuesdayIndex = e1.b_2.a(cursor, "tuesday");
               int wednesdayIndex = e1.b_2.a(cursor, "wednesday");
               int thursdayIndex = e1.b_2.a(cursor, "thursday");
               int fridayIndex = e1.b_2.a(cursor, "friday");
               int saturdayIndex = e1.b_2.a(cursor, "saturday");
               int sundayIndex = e1.b_2.a(cursor, "sunday");
               int titleIndex = e1.b_2.a(cursor, "title");
               int missionCodeIndex = e1.b_2.a(cursor, "missionCode");
               int missionValueIndex = e1.b_2.a(cursor, "missionValue");
               int missionValue2Index = e1.b_2.a(cursor, "missionValue2");
               int ringTonePositionIndex = e1.b_2.a(cursor, "ringTonePosition");
               int ringToneUriIndex = e1.b_2.a(cursor, "ringToneUri");
               int volumeIndex = e1.b_2.a(cursor, "volume");
               int vibrationIndex = e1.b_2.a(cursor, "vibration");
               int snoozeIndex = e1.b_2.a(cursor, "snooze");
               int createdIndex = e1.b_2.a(cursor, "created");
               int isDraftIndex = e1.b_2.a(cursor, "isDraft");
               // Columns are looked up by name, so the mapping does not depend on the order SELECT
               // * returns.
               ArrayList alarms = new ArrayList(cursor.getCount());

               while(true) {
                  if(!cursor.moveToNext()) {
                     result = alarms;
                     break;
                  }

                  AlarmEntity alarm = new AlarmEntity();
                  alarm.alarmId = cursor.getInt(alarmIdIndex);
                  alarm.hour = cursor.getInt(hourIndex);
                  alarm.minute = cursor.getInt(minuteIndex);
                  // Any non-zero stored int reads as true.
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
                  // Nullable text columns stay null rather than becoming empty strings.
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
               cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            query.k();
         }
      });
   }

   @Override
   public void insertAlarm(AlarmEntity alarm) {
      // Checks the database state, then opens a transaction. Only l() marks it successful.
      this.database.b();
      this.database.a();
      this.database.g();

      try {
         this.insertionAdapter.f(alarm);
         // If the adapter throws, this line is skipped and h() rolls the write back.
         this.database.l();
      } finally {
         // Ends the transaction and commits only when l() ran before it.
         this.database.h();
      }

   }

   @Override
   public LiveData<List<AlarmEntity>> getAlarmById(int alarmId) {
      // The parameter count passed to f must match the number of ? placeholders.
      final z_2 query = z_2.f("SELECT * FROM alarm_table WHERE alarmId =?", 1);
      query.j(1, (long)alarmId);
      return this.database.e.b(new String[]{"alarm_table"}, false, new Callable<List<AlarmEntity>>() {
         @Override
         public List<AlarmEntity> call() {
            Cursor cursor = e1.c_2.c(database, query, false, null);

            List<AlarmEntity> result;
            try {
               int alarmIdIndex = e1.b_2.a(cursor, "alarmId");
               int hourIndex = e1.b_2.a(cursor, "hour");
               int minuteIndex = e1.b_2.a(cursor, "minute");
               int enableIndex = e1.b_2.a(cursor, "enable");
               int recurringIndex = e1.b_2.a(cursor, "recurring");
               int mondayIndex = e1.b_2.a(cursor, "monday");
               int tuesdayIndex = e1.b_2.a(cursor, "tuesday");
               int wednesdayIndex = e1.b_2.a(cursor, "wednesday");
               int thursdayIndex = e1.b_2.a(cursor, "thursday");
               int fridayIndex = e1.b_2.a(cursor, "friday");
               int saturdayIndex = e1.b_2.a(cursor, "saturday");
               int sundayIndex = e1.b_2.a(cursor, "sunday");
               int titleIndex = e1.b_2.a(cursor, "title");
               int missionCodeIndex = e1.b_2.a(cursor, "missionCode");
               int missionValueIndex = e1.b_2.a(cursor, "missionValue");
               int missionValue2Index = e1.b_2.a(cursor, "missionValue2");
               int ringTonePositionIndex = e1.b_2.a(cursor, "ringTonePosition");
               int ringToneUriIndex = e1.b_2.a(cursor, "ringToneUri");
               int volumeIndex = e1.b_2.a(cursor, "volume");
               int vibrationIndex = e1.b_2.a(cursor, "vibration");
               int snoozeIndex = e1.b_2.a(cursor, "snooze");
               int createdIndex = e1.b_2.a(cursor, "created");
               int isDraftIndex = e1.b_2.a(cursor, "isDraft");
               ArrayList alarms = new ArrayList(cursor.getCount());

               while(true) {
                  if(!cursor.moveToNext()) {
                     result = alarms;
                     break;
                  }

                  AlarmEntity alarm = new AlarmEntity();
                  alarm.alarmId = cursor.getInt(alarmIdIndex);
                  alarm.hour = cursor.getInt(hourIndex);
                  alarm.minute = cursor.getInt(minuteIndex);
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
               cursor.close();
            }

            return result;
         }

         @Override
         public void finalize() {
            query.k();
         }
      });
   }

   @Override
   public void updateAlarm(AlarmEntity alarm) {
      // Same transaction pattern as insertAlarm. If the adapter throws, nothing is committed.
      this.database.b();
      this.database.a();
      this.database.g();

      try {
         this.updateAdapter.f(alarm);
         this.database.l();
      } finally {
         this.database.h();
      }

   }

   @Override
   public void deleteAlarm(AlarmEntity alarm) {
      // Same transaction pattern. Deleting an id that does not exist commits with no change.
      this.database.b();
      this.database.a();
      this.database.g();

      try {
         this.deletionAdapter.f(alarm);
         this.database.l();
      } finally {
         this.database.h();
      }

   }
}
