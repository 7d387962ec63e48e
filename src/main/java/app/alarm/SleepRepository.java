/*
 * Opens the shared SleepDatabase, takes its DAO, and sets up the full alarm list as one LiveData
 * per repository.
 */
package app.alarm;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.rendavo.clock.model.sleep_time.SleepDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class SleepRepository {
    public AlarmDao dao;
    public LiveData<List<AlarmItem>> allSleeps;

    public SleepRepository(Context application) {
        SleepDatabase db = SleepDatabase.getInstance(application);
        dao = db.sleepDao();
        allSleeps = dao.getAllAlarms();
    }

    /**
     * The schedule with that id, or null when there is none.
     */
    public LiveData<AlarmItem> getItemById(LifecycleOwner owner, int id) {
        // Reruns the by-id query after every table change and emits only its first row.
        return Transformations.map(dao.getAlarmById(id), (Function1<List<AlarmItem>, AlarmItem>) list -> list.isEmpty() ? null : list.get(0));
    }
}
