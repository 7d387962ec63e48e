/*
 * Handles the alarm row's popup menu. Item id 1, the delete entry that MoreButtonClickListener
 * adds, cancels the alarm if it is enabled and queues a TaskRunnable with the repository and alarm
 * on AlarmDatabase.IO_EXECUTOR. Every item returns false.
 */
package app.alarm2;

import android.view.MenuItem;
import android.widget.PopupMenu;

import alarm.AlarmEntity;
import alarm.AlarmRepository;

import com.rendavo.clock.model.alarm.AlarmDatabase;

public final class AlarmMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AlarmListAdapter adapter;
    public final AlarmEntity alarm;

    public AlarmMenuItemListener(AlarmListAdapter adapter, AlarmEntity alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 1) {
            AdapterCallback handler = (AdapterCallback) adapter.listener;
            if (alarm.enable) {
                alarm.cancelAlarm(handler.fragment.getActivity());
            }
            AlarmRepository repository = handler.fragment.alarmViewModel.repository;
            AlarmDatabase.IO_EXECUTOR.execute(new TaskRunnable(repository, alarm));
        }
        return false;
    }
}
