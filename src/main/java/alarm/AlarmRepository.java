package alarm;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.rendavo.clock.model.alarm.AlarmDatabase;

import java.util.List;

public class AlarmRepository {

    public AlarmDao dao;
    public LiveData<List<AlarmEntity>> alarms;

    /**
     * Builds the all-alarms LiveData once, so every observer of this repository shares that one
     * query.
     */
    public AlarmRepository(Context context) {
        AlarmDatabase database = AlarmDatabase.getInstance(context);
        dao = database.alarmDao();

        alarms = dao.getAllAlarms();
    }


}
