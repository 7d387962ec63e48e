/*
 * Stores the shake value from the shake settings as the alarm's shake mission, leaving the second
 * mission value as it was. It then refreshes the mission row and closes the settings dialog and
 * the mission chooser.
 */
package app.alarm.editor;

import app.fragment.BaseDialogFragment;
import app.mission.MissionDialog;
import ui.shake.ShakeSettingsDialog;

public class ShakeResultListener implements ShakeSettingsDialog.OnValueSelectedListener {
   public final AlarmEditorDialog editor;

   public ShakeResultListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   @Override
   public void onValueSelected(int value) {
      editor.alarm.missionCode = "shake";
      editor.alarm.missionValue = value;
      AlarmEditorDialog.updateMissionText(editor);
      BaseDialogFragment dialog = (ShakeSettingsDialog) editor.getChildFragmentManager().findFragmentByTag(ShakeSettingsDialog.TAG);
      if (dialog != null) {
         dialog.dismiss();
      }
      MissionDialog.dismissDialog(editor.getChildFragmentManager());
   }
}
