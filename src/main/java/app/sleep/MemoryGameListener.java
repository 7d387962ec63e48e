package app.sleep;

import app.dialog2.MemoryGameDialog;
import app.mission.MissionDialog;

/**
 * Stores the memory-game mission: level goes to alarmTypeId and count to sortOrder, then both
 * dialogs are closed.
 */
public class MemoryGameListener implements MemoryGameDialog.ValueSelectionListener {
    public final SleepTimeDialog dialog;

    public MemoryGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValuesSelected(int level, int count) {
        dialog.sleepSettings.label = "memory_game";
        dialog.sleepSettings.alarmTypeId = level;
        dialog.sleepSettings.sortOrder = count;

        SleepTimeDialog.updateMissionText(dialog);
        MemoryGameDialog memoryGameDialog = (MemoryGameDialog) dialog.getChildFragmentManager().findFragmentByTag(MemoryGameDialog.TAG);
        if (memoryGameDialog != null) {
            memoryGameDialog.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
