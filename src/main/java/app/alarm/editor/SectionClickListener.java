/*
 * Routes taps in the alarm editor by the kind fixed at construction. Kind 0 sets the weekend days.
 * Kinds 1 to 3 open the label, mission and snooze dialogs, each seeded from the alarm being
 * edited. Any other kind toggles the tapped day button.
 */
package app.alarm.editor;

import android.view.View;

import app.mission.MissionDialog;
import days.AlarmDaysDialog;
import editor.EditorDialogs;

/**
 * Clicks in the editor: 0 weekend, 1 label, 2 mission, 3 snooze, 4 to 7 a day button.
 */
public class SectionClickListener implements View.OnClickListener {
   public final AlarmEditorDialog editor;
   public final int kind;

   public SectionClickListener(AlarmEditorDialog dialog, int kind) {
      this.editor = dialog;
      this.kind = kind;
   }

   @Override
   public void onClick(View view) {
      switch (kind) {
         case 0:
            // These are Calendar day numbers: Saturday 7 and Sunday 1 come first, then Monday 2 to
            // Friday 6. The working-days button passes the same two sets swapped.
            editor.applyDaySelection(new int[]{7, 1}, new int[]{2, 3, 4, 5, 6});
            break;
         case 1:
            new EditorDialogs(editor.alarm.title, new EditorCallbackHolder(editor))
                    .show(editor.getChildFragmentManager(), EditorDialogs.class.getSimpleName());
            break;
         case 2:
            new MissionDialog(editor.alarm.missionCode, editor.alarm.missionValue, editor.alarm.missionValue2, new ChallengeSelectHandler(editor))
                    .show(editor.getChildFragmentManager(), MissionDialog.TAG);
            break;
         case 3:
            new AlarmDaysDialog(editor.alarm.snooze, new SnoozeSelectListener(editor))
                    .show(editor.getChildFragmentManager(), AlarmDaysDialog.class.getSimpleName());
            break;
         default:
            AlarmEditorDialog.toggleDay(editor, view);
            break;
      }
   }
}
