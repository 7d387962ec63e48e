/*
 * Keeps one AlarmRepository for the application, so its alarm LiveData outlives configuration
 * changes.
 */
package alarm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class AlarmViewModel extends AndroidViewModel {
    public AlarmRepository repository;

    public AlarmViewModel(Application application) {
        super(application);

        this.repository = new AlarmRepository(application);

    }
}
