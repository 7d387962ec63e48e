/*
 * Receives the values picked in MemoryGameDialog and applies them to the owning SleepTimeDialog,
 * refreshing its mission label before either dialog is closed.
 */
package app.sleep;

import app.dialog2.MemoryGameDialog;
import app.mission.MissionDialog;

/**
 * Stores the memory-game mission: value goes to missionValue and difficulty to missionValue2,
 * then both dialogs are closed.
 */
public class MemoryGameListener implements MemoryGameDialog.ValueSelectionListener {
    public final SleepTimeDialog dialog;

    public MemoryGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValuesSelected(int value, int difficulty) {
        dialog.sleepSettings.missionCode = "memory_game";
        dialog.sleepSettings.missionValue = value;
        dialog.sleepSettings.missionValue2 = difficulty;

        SleepTimeDialog.updateMissionText(dialog);
        // findFragmentByTag gives null if the memory game dialog is not attached under
        // MemoryGameDialog.TAG, and then only the mission list is closed.
        MemoryGameDialog memoryGameDialog = (MemoryGameDialog) dialog.getChildFragmentManager().findFragmentByTag(MemoryGameDialog.TAG);
        if (memoryGameDialog != null) {
            memoryGameDialog.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
