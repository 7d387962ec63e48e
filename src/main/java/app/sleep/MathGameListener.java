/*
 * Receives the math settings picked in DifficultyDialogFragment and applies them to the owning
 * SleepTimeDialog, refreshing its mission label before either dialog is closed.
 */
package app.sleep;

import app.dialog.DifficultyDialogFragment;
import app.mission.MissionDialog;

/**
 * Stores the math mission: questionCount goes to missionValue and difficulty to missionValue2,
 * then both dialogs are closed.
 */
public class MathGameListener implements DifficultyDialogFragment.OnPickListener {
    public final SleepTimeDialog dialog;

    public MathGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPicked(int questionCount, int difficulty) {
        dialog.sleepSettings.missionCode = "math";
        dialog.sleepSettings.missionValue = questionCount;
        dialog.sleepSettings.missionValue2 = difficulty;

        SleepTimeDialog.updateMissionText(dialog);
        // The lookup returns null when no fragment is attached under that tag, in which case only
        // the mission list is dismissed.
        DifficultyDialogFragment fragment = (DifficultyDialogFragment) dialog.getChildFragmentManager().findFragmentByTag(DifficultyDialogFragment.TAG);
        if (fragment != null) {
            fragment.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
