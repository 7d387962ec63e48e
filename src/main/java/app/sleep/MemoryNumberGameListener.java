/*
 * Receives the count and level chosen in MemoryNumberChallengeFragment and applies them to the
 * owning SleepTimeDialog, so its mission label shows the new choice before the challenge and
 * mission list close.
 */
package app.sleep;

import memorynumber.MemoryNumberChallengeFragment;
import app.mission.MissionDialog;

/**
 * Stores the memory-number mission: count goes to missionValue and level to missionValue2, then
 * closes the challenge and the mission list.
 */
public class MemoryNumberGameListener implements MemoryNumberChallengeFragment.MemoryNumberChallengeCallback {
    public final SleepTimeDialog dialog;

    public MemoryNumberGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNumberSelected(int count, int level) {
        dialog.sleepSettings.missionCode = "memory_number";
        dialog.sleepSettings.missionValue = count;
        dialog.sleepSettings.missionValue2 = level;

        // updateMissionText passes only missionCode and missionValue, so the level stored in
        // missionValue2 does not change the label.
        SleepTimeDialog.updateMissionText(dialog);
        MemoryNumberChallengeFragment fragment = (MemoryNumberChallengeFragment) dialog.getChildFragmentManager().findFragmentByTag(MemoryNumberChallengeFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
