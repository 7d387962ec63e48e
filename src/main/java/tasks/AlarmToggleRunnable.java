/*
 * When run, writes the held alarm back with a single dao update call through the repository,
 * keeping the database write off the caller's thread.
 */
package tasks;

import alarm.AlarmEntity;
import alarm.AlarmRepository;

/**
 * Stores a changed alarm; run on the database executor.
 */
public final class AlarmToggleRunnable implements Runnable {
    public final AlarmRepository repository;
    public final AlarmEntity alarm;

    public AlarmToggleRunnable(AlarmRepository repository, AlarmEntity alarm) {
        this.repository = repository;
        this.alarm = alarm;
    }

    @Override
    public final void run() {
        repository.dao.updateAlarm(alarm);
    }
}
