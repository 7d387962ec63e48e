/*
 * Turns a mission picked from the mission list into the next step of the sleep dialog's setup. For
 * each known id it opens that mission's settings dialog on the SleepTimeDialog's child fragment
 * manager. The dialog is seeded from the Mission's stored values and gets a listener that later
 * writes the choice into sleepSettings and closes both dialogs.
 */
package app.sleep;

import app.dialog.DifficultyDialogFragment;
import app.dialog2.MemoryGameDialog;
import memorynumber.MemoryNumberChallengeFragment;
import app.mission.Mission;
import app.mission.MissionDialog;
import ui.shake.ShakeSettingsDialog;

public class GameModeSelectListener implements MissionDialog.MissionListener {
    public final SleepTimeDialog dialog;

    public GameModeSelectListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMissionSelected(Mission mission) {
        // Each dialog below is added under its class's simple name, and its listener later finds
        // it by that class's TAG, so the two must stay equal for the listener to dismiss it.
        switch (mission.id) {
            case "shake":
                new ShakeSettingsDialog(mission.missionValue, new ShakeGameListener(dialog)).show(dialog.getChildFragmentManager(), ShakeSettingsDialog.class.getSimpleName());
                break;
            case "math":
                new DifficultyDialogFragment(mission.missionValue, mission.missionValue2, new MathGameListener(dialog)).show(dialog.getChildFragmentManager(), DifficultyDialogFragment.class.getSimpleName());
                break;
            case "memory_game":
                new MemoryGameDialog(mission.missionValue, mission.missionValue2, new MemoryGameListener(dialog)).show(dialog.getChildFragmentManager(), MemoryGameDialog.class.getSimpleName());
                break;
            case "memory_number":
                new MemoryNumberChallengeFragment(mission.missionValue, mission.missionValue2, new MemoryNumberGameListener(dialog)).show(dialog.getChildFragmentManager(), MemoryNumberChallengeFragment.class.getSimpleName());
                break;
            // An empty id clears the mission: missionCode becomes empty and missionValue is set to 1.
            // Unknown ids do nothing.
            case "":
                dialog.sleepSettings.missionCode = "";
                dialog.sleepSettings.missionValue = 1;
                SleepTimeDialog.updateMissionText(dialog);
                // Nothing else is opened in this case, so the mission list is closed at once.
                MissionDialog.dismissDialog(dialog.getChildFragmentManager());
                break;
        }
    }
}
