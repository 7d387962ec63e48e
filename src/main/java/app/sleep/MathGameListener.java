package app.sleep;

import app.dialog.DifficultyDialogFragment;
import app.mission.MissionDialog;

/**
 * Stores the math mission: level goes to alarmTypeId and count to sortOrder, then both dialogs are
 * closed.
 */
public class MathGameListener implements DifficultyDialogFragment.OnPickListener {
    public final SleepTimeDialog dialog;

    public MathGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(int level, int count) {
        dialog.sleepSettings.label = "math";
        dialog.sleepSettings.alarmTypeId = level;
        dialog.sleepSettings.sortOrder = count;

        SleepTimeDialog.updateMissionText(dialog);
        DifficultyDialogFragment fragment = (DifficultyDialogFragment) dialog.getChildFragmentManager().findFragmentByTag(DifficultyDialogFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
