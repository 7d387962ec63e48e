package app.alarm;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.rendavo.clock.model.sleep_time.SleepDatabase;

import java.util.List;

/**
 * Loads the database and starts observing all rows once, when the repository is constructed.
 */
public class SleepRepository {
    public AlarmDao dao;
    public LiveData<List<AlarmItem>> allSleeps;

    public SleepRepository(Context application) {
        SleepDatabase db = SleepDatabase.getInstance(application);
        dao = db.sleepDao();
        allSleeps = dao.getAllAlarms();
    }
}
