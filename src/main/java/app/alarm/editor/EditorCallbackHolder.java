/*
 * Implements the editor callback interface while keeping a reference to the alarm editor dialog.
 */
package app.alarm.editor;

import editor.EditorDialogs;

public class EditorCallbackHolder implements EditorDialogs.EditorCallback {
   public final AlarmEditorDialog editor;

   public EditorCallbackHolder(AlarmEditorDialog dialog) {
      this.editor = dialog;
   }
}
