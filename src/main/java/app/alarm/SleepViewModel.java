/*
 * Builds one SleepRepository per view model, giving its screen the DAO and the full alarm list.
 */
package app.alarm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class SleepViewModel extends AndroidViewModel {
    public SleepRepository repository;

    public SleepViewModel(Application application) {
        super(application);
        repository = new SleepRepository(application);
    }
}
