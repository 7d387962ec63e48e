package alarm;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.rendavo.clock.model.alarm.AlarmDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;

import tasks.AlarmToggleRunnable;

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

    /**
     * The alarm with that id, or null when there is none; it is delivered again after each write
     * to the table.
     */
    public LiveData<AlarmEntity> getAlarmById(LifecycleOwner owner, int alarmId) {
        return Transformations.map(dao.getAlarmById(alarmId), (Function1<List<AlarmEntity>, AlarmEntity>) list -> list.isEmpty() ? null : list.get(0));
    }

    /**
     * Stores a changed alarm on the database executor, since Room refuses the main thread.
     */
    public void update(AlarmEntity alarm) {
        AlarmDatabase.IO_EXECUTOR.execute(new AlarmToggleRunnable(this, alarm));
    }


}
