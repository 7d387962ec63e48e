package app.alarm;

import android.app.Application;

public class SleepViewModel extends y0.a_2 {
    public SleepRepository repository;

    /**
     * Each view model builds its own repository, and with it its own observed query.
     */
    public SleepViewModel(Application application) {
        super(application);
        repository = new SleepRepository(application);
    }
}
