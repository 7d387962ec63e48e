package app.sleep;

import app.dialog.DifficultyDialogFragment;
import app.mission.MissionDialog;

/**
 * Stores the math mission: level goes to missionValue and count to missionValue2, then both dialogs are
 * closed.
 */
public class MathGameListener implements DifficultyDialogFragment.OnPickListener {
    public final SleepTimeDialog dialog;

    public MathGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(int level, int count) {
        dialog.sleepSettings.missionCode = "math";
        dialog.sleepSettings.missionValue = level;
        dialog.sleepSettings.missionValue2 = count;

        SleepTimeDialog.updateMissionText(dialog);
        DifficultyDialogFragment fragment = (DifficultyDialogFragment) dialog.getChildFragmentManager().findFragmentByTag(DifficultyDialogFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
