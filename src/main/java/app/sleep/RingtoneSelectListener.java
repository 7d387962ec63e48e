/*
 * Copies a ringtone picked in AlarmRingtoneDialog into the sleep dialog's settings, keeping both
 * its list position and URI string.
 */
package app.sleep;

import ringtone.AlarmRingtoneDialog;
import ringtone.RingtoneInfo;

public class RingtoneSelectListener implements AlarmRingtoneDialog.RingtoneCallback {
    public final SleepTimeDialog dialog;

    public RingtoneSelectListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRingtoneSelected(RingtoneInfo ringtone) {
        dialog.sleepSettings.ringtonePosition = ringtone.position;
        dialog.sleepSettings.ringtoneUri = ringtone.getUriString();
        // The label is read back from sleepSettings, so it reflects the values just stored.
        dialog.ringtoneText.setText(dialog.sleepSettings.getRingtoneTitle(dialog.requireContext()));
    }
}
