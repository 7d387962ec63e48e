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
    * Stores a math mission, with value and problemCount in the two value fields, then closes both
    * dialogs.
    */
   @Override
   public void onPicked(int value, int problemCount) {
      editor.alarm.missionCode = "math";
      editor.alarm.missionValue = value;
      editor.alarm.missionValue2 = problemCount;
      AlarmEditorDialog.updateMissionText(editor);
      BaseDialogFragment dialog = (DifficultyDialogFragment) editor.getChildFragmentManager().findFragmentByTag(DifficultyDialogFragment.TAG);
      if (dialog != null) {
         dialog.dismiss();
      }
      MissionDialog.dismissDialog(editor.getChildFragmentManager());
   }
}
