/*
 * Declares access to alarm_table: two reads that return LiveData lists, and three writes that each
 * take an AlarmEntity.
 */
package alarm;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface AlarmDao {

    LiveData<List<AlarmEntity>> getAllAlarms();

    void insertAlarm(AlarmEntity alarmEntity);

    LiveData<List<AlarmEntity>> getAlarmById(int alarmId);

    void updateAlarm(AlarmEntity alarmEntity);

    void deleteAlarm(AlarmEntity alarmEntity);
}
