/*
 * Turns each new list of stored sleep schedules into a fresh adapter and the next free schedule
 * id. The new values go straight into the fragment's public fields, so the fragment's list view
 * and view model must already exist when a change arrives.
 */
package observer;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.alarm.AlarmItem;
import app.alarm2.AlarmCallback;
import app.alarm2.AlarmFragment;
import app.sleep.SleepAlarmAdapter;

/**
 * Rebuilds the alarm tab's sleep-schedule list from the stored schedules and keeps the next free
 * schedule id.
 */
public final class SleepObserver implements Observer<List<AlarmItem>> {
    public final AlarmFragment fragment;
    public final View view;

    public SleepObserver(AlarmFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onChanged(List<AlarmItem> items) {
        // Starting at 1 gives id 1 for an empty list; otherwise the result is one past the largest
        // id, so ids 2 and 5 give 6.
        int nextId = 1;
        for (AlarmItem item : items) {
            nextId = Math.max(nextId, item.alarmId + 1);
        }
        fragment.nextItemId = nextId;
        SleepAlarmAdapter adapter = new SleepAlarmAdapter(view.getContext(), fragment.sleepViewModel, new AlarmCallback(fragment));
        adapter.alarms.addAll(items);
        fragment.sleepAdapter = adapter;
        fragment.sleepList.setAdapter(adapter);
    }
}
