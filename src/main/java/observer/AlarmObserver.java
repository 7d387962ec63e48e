package observer;

import androidx.lifecycle.Observer;

import com.rendavo.clock.model.sleep_time.SleepDatabase;

import java.util.List;

import alarm.AlarmEntity;
import app.alarm.AlarmItem;
import app.alarm.SleepRepository;
import app.alarm2.AlarmFragment;
import app.alarm2.TaskRunnable;
import app.sleep.SleepTimeDialog;

/**
 * Observes a stored list. For the alarm tab (kind 0) it rebuilds the alarm list and keeps the next
 * free alarm id; for a saved sleep schedule (kind 1) it stores the schedule once, arms it and
 * closes its dialog.
 */
public final class AlarmObserver implements Observer<List> {
    public final int kind;
    public final Object owner;

    public AlarmObserver(AlarmFragment fragment) {
        this.kind = 0;
        this.owner = fragment;
    }

    public AlarmObserver(SleepTimeDialog dialog) {
        this.kind = 1;
        this.owner = dialog;
    }

    @Override
    public void onChanged(List items) {
        if (kind == 0) {
            AlarmFragment fragment = (AlarmFragment) owner;
            // Starts at 1, so an empty list gives id 1. Ids 1 and 4 give 5, and gaps are not
            // reused.
            int nextId = 1;
            for (Object item : items) {
                nextId = Math.max(nextId, ((AlarmEntity) item).alarmId + 1);
            }
            fragment.nextAlarmId = nextId;
            // The list is rebuilt at once on this thread, with the new id already set.
            new TaskRunnable(fragment, items).run();
            return;
        }
        SleepTimeDialog dialog = (SleepTimeDialog) owner;
        // Removed first, so the list change caused by the write below does not run this again.
        dialog.viewModel.repository.allSleeps.removeObserver(this);
        AlarmItem schedule = dialog.sleepSettings;
        boolean stored = false;
        for (Object item : items) {
            // Decides between update and insert: the schedule counts as stored when its id is
            // already in the list.
            stored |= ((AlarmItem) item).alarmId == schedule.alarmId;
        }
        // A saved schedule is no longer a draft.
        schedule.isDraft = false;
        SleepRepository repository = dialog.viewModel.repository;
        final boolean update = stored;
        SleepDatabase.IO_EXECUTOR.execute(() -> {
            if (update) {
                repository.dao.update(schedule);
            } else {
                repository.dao.insert(schedule);
            }
        });
        // Armed without waiting for the queued write.
        schedule.scheduleAlarms(dialog.requireContext());
        dialog.dismiss();
    }
}
