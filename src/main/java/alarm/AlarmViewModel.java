package alarm;

import android.app.Application;

public class AlarmViewModel extends y0.a_2 {
    public AlarmRepository repository;

    public AlarmViewModel(Application application) {
        super(application);

        // The repository gets the Application, so the database it opens does not hold on to an
        // Activity.
        this.repository = new AlarmRepository(application);

    }
}
