/*
 * Defines timer_table access: insert or update one timer, or observe all timers or those matching
 * an id as LiveData lists.
 */
package timer;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface TimerDao {
    void insert(Timer timer);

    void update(Timer timer);

    LiveData<List<Timer>> observeAll();

    LiveData<List<Timer>> observeById(int id);
}
