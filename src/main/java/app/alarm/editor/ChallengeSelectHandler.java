/*
 * Routes a mission picked in the mission chooser. For shake, math, memory_game and memory_number
 * it opens that mission's settings dialog as a child of the editor, seeded with the mission's
 * stored values and a result listener that later writes the settings into the editor's alarm. The
 * empty id clears the mission at once, refreshes the mission row and closes the chooser; any other
 * id does nothing.
 */
package app.alarm.editor;

import java.util.Objects;

import app.dialog.DifficultyDialogFragment;
import app.dialog2.MemoryGameDialog;
import memorynumber.MemoryNumberChallengeFragment;
import app.mission.Mission;
import app.mission.MissionDialog;
import ui.shake.ShakeSettingsDialog;

public class ChallengeSelectHandler implements MissionDialog.MissionListener {
   public final AlarmEditorDialog editor;

   public ChallengeSelectHandler(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   @Override
   public void onMissionSelected(Mission mission) {
      String missionCode = mission.id;
      // A null id is rejected here with a NullPointerException before the switch.
      Objects.requireNonNull(missionCode);
      switch (missionCode) {
         case "shake":                // shake motion
            // The chooser stays open here; each result listener closes it after storing the
            // choice.
            new ShakeSettingsDialog(mission.missionValue, new ShakeResultListener(editor))
                    .show(editor.getChildFragmentManager(), ShakeSettingsDialog.class.getSimpleName());
            break;
         case "math":                // answer math question
            new DifficultyDialogFragment(mission.missionValue, mission.missionValue2, new MathResultListener(editor))
                    .show(editor.getChildFragmentManager(), DifficultyDialogFragment.class.getSimpleName());
            break;
         case "memory_game":
            new MemoryGameDialog(mission.missionValue, mission.missionValue2, new MemoryGameResultListener(editor))
                    .show(editor.getChildFragmentManager(), MemoryGameDialog.class.getSimpleName());
            break;
         case "memory_number":
            new MemoryNumberChallengeFragment(mission.missionValue, mission.missionValue2, new MemoryNumberResultListener(editor))
                    .show(editor.getChildFragmentManager(), MemoryNumberChallengeFragment.class.getSimpleName());
            break;
         case "":                // none
            editor.alarm.missionCode = "";
            editor.alarm.missionValue = 1;
            AlarmEditorDialog.updateMissionText(editor);
            MissionDialog.dismissDialog(editor.getChildFragmentManager());
            break;
      }
   }
}
