/*
 * Dispatches row and option clicks for six kinds of target. Each constructor records a type code,
 * a target and an argument, and onClick switches on the code and casts both back. An alarm row
 * opens the alarm editor, and a mission row passes its mission to the mission dialog's listener.
 * Three difficulty screens are set to level 3 and refreshed with the argument view, and a sleep
 * alarm row opens the sleep-time dialog for its item.
 */
package app.alarm2;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import alarm.AlarmEntity;
import app.alarm.AlarmItem;
import app.alarm.editor.AlarmEditorDialog;
import app.dialog.DifficultyDialogFragment;
import app.dialog2.MemoryGameDialog;
import app.mission.Mission;
import app.mission.MissionAdapter;
import app.mission.MissionDialog.MissionItemListener;
import app.sleep.SleepAlarmAdapter;
import app.sleep.SleepTimeDialog;
import memorynumber.MemoryNumberChallengeFragment;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    /**
     * Values 0 to 4 have their own cases; any other value, here 5, takes the default sleep alarm
     * branch.
     */
    public final int type;

    public DispatchClickListener(AlarmListAdapter.AlarmViewHolder alarmViewHolder, AlarmEntity alarmEntity) {
        type = 0;
        target = alarmViewHolder;
        argument = alarmEntity;
    }

    public DispatchClickListener(MissionAdapter.MissionViewHolder missionViewHolder, Mission mission) {
        type = 1;
        target = missionViewHolder;
        argument = mission;
    }

    public DispatchClickListener(DifficultyDialogFragment fragment, View view) {
        type = 2;
        target = fragment;
        argument = view;
    }

    public DispatchClickListener(MemoryGameDialog dialog, View view) {
        type = 3;
        target = dialog;
        argument = view;
    }

    public DispatchClickListener(MemoryNumberChallengeFragment fragment, View view) {
        type = 4;
        target = fragment;
        argument = view;
    }

    public DispatchClickListener(SleepAlarmAdapter.AlarmViewHolder alarmViewHolder, AlarmItem alarmItem) {
        type = 5;
        target = alarmViewHolder;
        argument = alarmItem;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AlarmListAdapter.AlarmViewHolder holder = (AlarmListAdapter.AlarmViewHolder) target;
                AlarmEntity alarm = (AlarmEntity) argument;
                AdapterCallback handler = (AdapterCallback) holder.getAdapter().listener;
                // requireContext throws IllegalStateException when the fragment has no context,
                // which stops the click before any dialog is built.
                handler.fragment.requireContext();
                FragmentManager manager = handler.fragment.getChildFragmentManager();
                AlarmEditorDialog dialog = new AlarmEditorDialog();
                // The editor receives the same AlarmEntity instance that the row shows.
                dialog.alarm = alarm;
                dialog.show(manager, AlarmEditorDialog.TAG);
                break;
            }
            case 1: {
                MissionAdapter.MissionViewHolder holder = (MissionAdapter.MissionViewHolder) target;
                Mission mission = (Mission) argument;
                ((MissionItemListener) holder.getAdapter().listener).getMissionDialog().listener.onMissionSelected(mission);
                break;
            }
            case 2: {
                DifficultyDialogFragment fragment = (DifficultyDialogFragment) target;
                // Each listener class fixes the level: this one sets 3, and
                // MoreButtonClickListener sets 2 for the same three screens.
                fragment.difficulty = 3;
                fragment.updateDifficulty((View) argument);
                break;
            }
            case 3: {
                MemoryGameDialog dialog = (MemoryGameDialog) target;
                dialog.difficulty = 3;
                dialog.restoreSelection((View) argument);
                break;
            }
            case 4: {
                MemoryNumberChallengeFragment fragment = (MemoryNumberChallengeFragment) target;
                fragment.difficulty = 3;
                fragment.updateDifficulty((View) argument);
                break;
            }
            default: {
                SleepAlarmAdapter.AlarmViewHolder holder = (SleepAlarmAdapter.AlarmViewHolder) target;
                AlarmItem item = (AlarmItem) argument;
                FragmentManager manager = ((AlarmCallback) holder.getAdapter().listener).fragment.getChildFragmentManager();
                SleepTimeDialog dialog = new SleepTimeDialog();
                // The row's existing item is passed, unlike the new AlarmItem in
                // ActionClickListener's type 0 branch, so the dialog opens on this item.
                dialog.sleepSettings = item;
                dialog.show(manager, SleepTimeDialog.TAG);
                break;
            }
        }
    }
}
