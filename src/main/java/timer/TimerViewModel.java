/*
 * Gives the UI a TimerRepository built from the Application context, and inserts timers on
 * TimerDatabase.databaseExecutor because TimerDao_Impl.insert rejects the main thread.
 */
package timer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.rendavo.clock.model.timer.TimerDatabase;

public class TimerViewModel extends AndroidViewModel {

    public TimerRepository repository;

    public TimerViewModel(Application application) {
        super(application);
        repository = new TimerRepository(application);
    }

    public void insertTimer(final Timer timer) {
        // The lambda captures this local, so it uses the repository that was present when
        // insertTimer was called.
        final TimerRepository repository = this.repository;
        // Writes go to the database executor, off the main thread.
        TimerDatabase.databaseExecutor.execute(() -> repository.dao.insert(timer));
    }
}
