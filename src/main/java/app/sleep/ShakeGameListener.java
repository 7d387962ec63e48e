package app.sleep;

import app.mission.MissionDialog;
import ui.shake.ShakeSettingsDialog;

/**
 * Stores the shake mission with the picked shake value in missionValue, then closes the shake
 * dialog and the mission list.
 */
public class ShakeGameListener implements ShakeSettingsDialog.OnValueSelectedListener {
    public final SleepTimeDialog dialog;

    public ShakeGameListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueSelected(int shakeValue) {
        dialog.sleepSettings.missionCode = "shake";
        dialog.sleepSettings.missionValue = shakeValue;

        SleepTimeDialog.updateMissionText(dialog);
        ShakeSettingsDialog shakeSettingsDialog = (ShakeSettingsDialog) dialog.getChildFragmentManager().findFragmentByTag(ShakeSettingsDialog.TAG);
        // The dialog may already be gone from the fragment manager, so a null lookup is skipped.
        if (shakeSettingsDialog != null) {
            shakeSettingsDialog.dismiss();
        }
        MissionDialog.dismissDialog(dialog.getChildFragmentManager());
    }
}
