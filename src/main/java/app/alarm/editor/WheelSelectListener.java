package app.alarm.editor;

import com.aigestudio.wheelpicker.WheelPicker;

/**
 * A new hour (which 0) or minute (which 1) changes the "ring in" text.
 */
public class WheelSelectListener implements WheelPicker.OnItemSelectedListener {
   public final AlarmEditorDialog editor;
   public final int which;

   public WheelSelectListener(AlarmEditorDialog dialog, int which) {
      this.editor = dialog;
      this.which = which;
   }

   @Override
   public void onItemSelected(WheelPicker picker, Object data, int position) {
      // Either wheel does the same refresh; which does not change the effect here.
      editor.updateDaySelection();
   }
}
