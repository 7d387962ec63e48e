package timer;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.rendavo.clock.model.timer.TimerDatabase;

import java.util.List;

public class TimerRepository {
    public LiveData<List<Timer>> timers;
    public TimerDao dao;

    public TimerRepository(Context context) {
        TimerDatabase database = TimerDatabase.getInstance(context);
        dao = database.timerDao();
        // Created once per repository. Every caller shares this one observable list.
        timers = dao.observeAll();
    }
}
