/*
 * Handles clicks in the popup built by MoreMenuClickListener for one alarm row. For item id 1 it
 * cancels the alarm's scheduled alarms using the activity of the fragment reached through the
 * adapter's listener. It then queues a TaskRunnable for the repository and the alarm on
 * SleepDatabase.IO_EXECUTOR.
 */
package app.sleep;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.alarm.AlarmItem;
import app.alarm.SleepRepository;
import app.alarm2.AlarmCallback;
import app.alarm2.TaskRunnable;

import com.rendavo.clock.model.sleep_time.SleepDatabase;

import java.util.Objects;

public final class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SleepAlarmAdapter adapter;
    public final AlarmItem alarm;

    public DeleteMenuItemListener(SleepAlarmAdapter adapter, AlarmItem alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SleepAlarmAdapter sleepAlarmAdapter = this.adapter;
        AlarmItem alarmItem = this.alarm;
        Objects.requireNonNull(sleepAlarmAdapter);
        // Id 1 matches the single Delete entry added in MoreMenuClickListener; other ids do
        // nothing.
        if (menuItem.getItemId() == 1) {
            // The cast requires the adapter's listener to be an AlarmCallback; any other
            // ItemActionListener would throw ClassCastException here.
            AlarmCallback alarmCallback = (AlarmCallback) sleepAlarmAdapter.listener;
            alarmItem.cancelAlarms(alarmCallback.fragment.getActivity());
            SleepRepository sleepRepository = alarmCallback.fragment.sleepViewModel.repository;
            Objects.requireNonNull(sleepRepository);
            SleepDatabase.IO_EXECUTOR.execute(new TaskRunnable(sleepRepository, alarmItem));
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
