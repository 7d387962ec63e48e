/*
 * Shows the chosen option's label in the snooze row and stores its value as the alarm's snooze
 * setting.
 */
package app.alarm.editor;

import days.AlarmDaysDialog;
import model.LabelOption;

public class SnoozeSelectListener implements AlarmDaysDialog.DaysPickCallback {
   public final AlarmEditorDialog editor;

   public SnoozeSelectListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   @Override
   public void onSnoozeSelected(LabelOption option) {
      editor.snoozeText.setText(option.getLabel(editor.requireContext()));
      editor.alarm.snooze = option.value;
   }
}
