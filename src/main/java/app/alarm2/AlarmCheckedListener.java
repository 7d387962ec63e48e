/*
 * Applies a switch toggle to one alarm. It sets the alarm's enable flag, schedules or cancels the
 * alarm through the hosting fragment's activity, and then queues an AlarmToggleRunnable for the
 * repository on AlarmDatabase.IO_EXECUTOR.
 */
package app.alarm2;

import android.widget.CompoundButton;

import tasks.AlarmToggleRunnable;

import alarm.AlarmEntity;
import alarm.AlarmRepository;

import com.rendavo.clock.model.alarm.AlarmDatabase;

public final class AlarmCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    public final AlarmListAdapter.AlarmViewHolder viewHolder;
    public final AlarmEntity alarm;

    public AlarmCheckedListener(AlarmListAdapter.AlarmViewHolder viewHolder, AlarmEntity alarm) {
        this.viewHolder = viewHolder;
        this.alarm = alarm;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The adapter's listener must be an AdapterCallback, or this cast throws.
        AdapterCallback handler = (AdapterCallback) viewHolder.getAdapter().listener;
        alarm.enable = isChecked;
        if (isChecked) {
            alarm.scheduleAlarm(handler.fragment.getActivity());
        } else {
            alarm.cancelAlarm(handler.fragment.getActivity());
        }
        AlarmRepository repository = handler.fragment.alarmViewModel.repository;
        AlarmDatabase.IO_EXECUTOR.execute(new AlarmToggleRunnable(repository, alarm));
    }
}
