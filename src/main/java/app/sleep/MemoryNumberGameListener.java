package app.sleep;

import memorynumber.MemoryNumberChallengeFragment;
import app.mission.MissionDialog;

/**
 * Stores the memory-number mission: level goes to missionValue and count to missionValue2, then closes
 * the challenge and the mission list.
 */
public class MemoryNumberGameListener implements MemoryNumberChallengeFragment.MemoryNumberChallengeCallback {
    public final SleepTimeDialog dialog;

    public MemoryNumberGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNumberSelected(int level, int count) {
        dialog.sleepSettings.missionCode = "memory_number";
        dialog.sleepSettings.missionValue = level;
        dialog.sleepSettings.missionValue2 = count;

        SleepTimeDialog.updateMissionText(dialog);
        MemoryNumberChallengeFragment fragment = (MemoryNumberChallengeFragment) dialog.getChildFragmentManager().findFragmentByTag(MemoryNumberChallengeFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
