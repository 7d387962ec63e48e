/*
 * Stores the memory game value and difficulty picked in its settings dialog as the editor alarm's
 * mission and refreshes the mission row. It then closes the settings dialog if it is found by tag,
 * and finally the mission chooser.
 */
package app.alarm.editor;

import app.fragment.BaseDialogFragment;
import app.dialog2.MemoryGameDialog;
import app.mission.MissionDialog;

public class MemoryGameResultListener implements MemoryGameDialog.ValueSelectionListener {
   public final AlarmEditorDialog editor;

   public MemoryGameResultListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   @Override
   public void onValuesSelected(int value, int difficulty) {
      editor.alarm.missionCode = "memory_game";
      editor.alarm.missionValue = value;
      editor.alarm.missionValue2 = difficulty;
      AlarmEditorDialog.updateMissionText(editor);
      BaseDialogFragment dialog = (MemoryGameDialog) editor.getChildFragmentManager().findFragmentByTag(MemoryGameDialog.TAG);
      if (dialog != null) {
         dialog.dismiss();
      }
      MissionDialog.dismissDialog(editor.getChildFragmentManager());
   }
}
