package timer;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.rendavo.clock.model.timer.TimerDatabase;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class TimerRepository {
    public LiveData<List<Timer>> timers;
    public TimerDao dao;

    public TimerRepository(Context context) {
        TimerDatabase database = TimerDatabase.getInstance(context);
        dao = database.timerDao();
        // Created once per repository. Every caller shares this one observable list.
        timers = dao.observeAll();
    }

    /**
     * The timer with that id, or null when there is none.
     */
    public LiveData<Timer> getById(LifecycleOwner owner, int id) {
        return Transformations.map(dao.observeById(id), (Function1<List<Timer>, Timer>) list -> list.isEmpty() ? null : list.get(0));
    }

    /**
     * Stores a changed timer on the database executor, since Room refuses the main thread.
     */
    public void update(Timer timer) {
        TimerDatabase.databaseExecutor.execute(() -> dao.update(timer));
    }
}
