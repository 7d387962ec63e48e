/*
 * Stores the number length and level picked in the memory number settings as the editor alarm's
 * memory_number mission and updates the mission row. It then dismisses that settings fragment when
 * it is found under its tag, and finally closes the mission chooser.
 */
package app.alarm.editor;

import app.fragment.BaseDialogFragment;
import memorynumber.MemoryNumberChallengeFragment;
import app.mission.MissionDialog;

public class MemoryNumberResultListener implements MemoryNumberChallengeFragment.MemoryNumberChallengeCallback {
   public final AlarmEditorDialog editor;

   public MemoryNumberResultListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   @Override
   public void onNumberSelected(int length, int level) {
      editor.alarm.missionCode = "memory_number";
      editor.alarm.missionValue = length;
      editor.alarm.missionValue2 = level;
      AlarmEditorDialog.updateMissionText(editor);
      BaseDialogFragment fragment = (MemoryNumberChallengeFragment) editor.getChildFragmentManager().findFragmentByTag(MemoryNumberChallengeFragment.TAG);
      if (fragment != null) {
         fragment.dismiss();
      }
      MissionDialog.dismissDialog(editor.getChildFragmentManager());
   }
}
