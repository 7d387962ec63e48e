package app.alarm.editor;

/**
 * Posted once a time wheel is laid out: moves it to the alarm's hour (which 0) or minute (which 1)
 * and refreshes the days and the "ring in" text.
 */
public class InitialScrollRunnable implements Runnable {
   public final AlarmEditorDialog editor;
   public final int value;
   public final int which;

   public InitialScrollRunnable(AlarmEditorDialog dialog, int value, int which) {
      this.editor = dialog;
      this.value = value;
      this.which = which;
   }

   @Override
   public void run() {
      (which == 0 ? editor.hoursPicker : editor.minutesPicker).setSelectedItemPosition(value);
      // Runs after the move, so the text matches the wheel's new position.
      editor.updateDaySelection();
   }
}
