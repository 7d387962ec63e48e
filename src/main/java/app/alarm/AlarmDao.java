package app.alarm;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Access to stored alarms; the two queries return LiveData lists of AlarmItem.
 */
public interface AlarmDao {
    LiveData<List<AlarmItem>> getAllAlarms();

    LiveData<List<AlarmItem>> getAlarmsByGroup(int alarmTypeId);

    void insertAlarm(AlarmItem alarm);

    void updateAlarm(AlarmItem alarm);

    void deleteAlarm(AlarmItem alarm);
}
