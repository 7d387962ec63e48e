/*
 * Takes the question count and difficulty chosen in the math settings dialog, stores them as the
 * editor alarm's math mission and refreshes its mission row.
 */
package app.alarm.editor;

import app.fragment.BaseDialogFragment;
import app.dialog.DifficultyDialogFragment;
import app.mission.MissionDialog;

public class MathResultListener implements DifficultyDialogFragment.OnPickListener {
   public final AlarmEditorDialog editor;

   public MathResultListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   /**
    * Stores a math mission, with questionCount and difficulty in the two value fields, then closes both
    * dialogs.
    */
   @Override
   public void onPicked(int questionCount, int difficulty) {
      editor.alarm.missionCode = "math";
      editor.alarm.missionValue = questionCount;
      editor.alarm.missionValue2 = difficulty;
      AlarmEditorDialog.updateMissionText(editor);
      // A missing fragment under DifficultyDialogFragment.TAG is skipped; the mission chooser is
      // closed in any case.
      BaseDialogFragment dialog = (DifficultyDialogFragment) editor.getChildFragmentManager().findFragmentByTag(DifficultyDialogFragment.TAG);
      if (dialog != null) {
         dialog.dismiss();
      }
      MissionDialog.dismissDialog(editor.getChildFragmentManager());
   }
}
