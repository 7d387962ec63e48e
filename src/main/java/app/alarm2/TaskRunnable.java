/*
 * Runnable whose job is fixed by its constructor through a kind code, with an owner and an
 * argument that run() casts back to their types. Kind 0 rebuilds the alarm list's adapter with
 * given items. Kind 1 hands ringtone items to the host adapter. Kinds 2 and 3 delete an alarm or a
 * sleep item through their repository's DAO.
 */
package app.alarm2;

import alarm.AlarmEntity;
import alarm.AlarmRepository;
import ringtone.RingtoneAdapter;
import app.alarm.AlarmItem;
import app.alarm.SleepRepository;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs; set by the constructor used.
    public final int kind;
    /**
     * Owner and argument are cast unchecked in run(), so they must match the kind.
     */
    public final Object owner;
    public final Object argument;

    public TaskRunnable(AlarmFragment alarmFragment, List items) {
        this.kind = 0;
        this.owner = alarmFragment;
        this.argument = items;
    }

    public TaskRunnable(RingtoneAdapter ringtoneAdapter, ArrayList ringtoneItems) {
        this.kind = 1;
        this.owner = ringtoneAdapter;
        this.argument = ringtoneItems;
    }

    public TaskRunnable(AlarmRepository alarmRepository, AlarmEntity alarmEntity) {
        this.kind = 2;
        this.owner = alarmRepository;
        this.argument = alarmEntity;
    }

    public TaskRunnable(SleepRepository sleepRepository, AlarmItem alarmItem) {
        this.kind = 3;
        this.owner = sleepRepository;
        this.argument = alarmItem;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) this.owner;
                List items = (List) this.argument;
                // Each run builds a fresh adapter and replaces the old one, so nothing from the
                // previous adapter carries over.
                AlarmListAdapter newAdapter = new AlarmListAdapter(alarmFragment.requireContext(), alarmFragment.alarmViewModel, new AdapterCallback(alarmFragment));
                alarmFragment.alarmAdapter = newAdapter;
                alarmFragment.alarmList.setAdapter(newAdapter);
                AlarmListAdapter adapter = alarmFragment.alarmAdapter;
                // Clear then addAll replaces the whole list, and notifyDataSetChanged redraws
                // every row.
                adapter.alarms.clear();
                adapter.alarms.addAll(items);
                adapter.notifyDataSetChanged();
                // The scroll position is fixed at 4 whatever the item count.
                alarmFragment.alarmList.scrollToPosition(4);
                return;
            case 1:
                RingtoneAdapter ringtoneAdapter = (RingtoneAdapter) this.owner;
                ArrayList ringtoneItems = (ArrayList) this.argument;
                // The current selection is passed on first and only then reset, so the next call
                // starts from position 0.
                ringtoneAdapter.host.adapter.setItems(ringtoneItems, ringtoneAdapter.selectedPosition);
                ringtoneAdapter.selectedPosition = 0;
                return;
            case 2:
                ((AlarmRepository) this.owner).dao.deleteAlarm((AlarmEntity) this.argument);
                return;
            // Kind 3 and any other code land here and delete a sleep item.
            default:
                ((SleepRepository) this.owner).dao.delete((AlarmItem) this.argument);
                return;
        }
    }
}
