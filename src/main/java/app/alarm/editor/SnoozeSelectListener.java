package app.alarm.editor;

import snooze.AlarmDaysDialog;
import snoozeoption.AlarmInfo;

public class SnoozeSelectListener implements AlarmDaysDialog.DaysPickCallback {
   public final AlarmEditorDialog editor;

   public SnoozeSelectListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   /**
    * Updates the label and the stored snooze value from the same chosen option.
    */
   @Override
   public void onSnoozeSelected(AlarmInfo alarmInfo) {
      editor.snoozeText.setText(alarmInfo.getLabel(editor.j()));
      editor.alarm.snooze = alarmInfo.snooze;
   }
}
