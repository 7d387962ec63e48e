/*
 * Declares AlarmItem storage: queries return observable LiveData lists, even the by-id lookup;
 * writes take one item.
 */
package app.alarm;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface AlarmDao {
    LiveData<List<AlarmItem>> getAllAlarms();

    LiveData<List<AlarmItem>> getAlarmById(int id);

    void insert(AlarmItem alarm);

    void update(AlarmItem alarm);

    void delete(AlarmItem alarm);
}
