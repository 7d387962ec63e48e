/*
 * Mirrors the vibration switch into the alarm object the editor holds; the editor's save step is
 * what stores that object.
 */
package app.alarm.editor;

import android.widget.CompoundButton;

public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final AlarmEditorDialog editor;

   public SwitchCheckListener(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      editor.alarm.vibration = isChecked;
   }
}
