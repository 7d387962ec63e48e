/*
 * Writes a picked ringtone's position and URI string into the editor's alarm, then shows the
 * resulting ringtone title in the ringtone row.
 */
package app.alarm.editor;

import ringtone.AlarmRingtoneDialog;
import ringtone.RingtoneInfo;

public class RingtoneSelectListener implements AlarmRingtoneDialog.RingtoneCallback {
   public final AlarmEditorDialog editor;

   public RingtoneSelectListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   @Override
   public void onRingtoneSelected(RingtoneInfo ringtone) {
      editor.alarm.ringTonePosition = ringtone.position;
      editor.alarm.ringToneUri = ringtone.getUriString();
      editor.ringtoneText.setText(editor.alarm.getRingtoneTitle(editor.requireContext()));
   }
}
