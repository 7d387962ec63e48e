package app.alarm.editor;

import android.content.Context;
import android.view.View;

import com.rendavo.clock.model.alarm.AlarmDatabase;

import java.util.Calendar;

import alarm.AlarmDao;
import alarm.AlarmEntity;
import ringtone.AlarmRingtoneDialog;

/**
 * Clicks in the editor: 0 every day, 1 working days, 2 ringtone, 3 cancel, 4 save, 5 to 7 a day
 * button, 8 a tap outside the sheet.
 */
public class ActionClickListener implements View.OnClickListener {
   public final AlarmEditorDialog editor;
   public final int kind;

   public ActionClickListener(AlarmEditorDialog dialog, int kind) {
      this.editor = dialog;
      this.kind = kind;
   }

   @Override
   public void onClick(View view) {
      switch (kind) {
         case 0:
            // No days at all is passed for "every day".
            editor.applyDaySelection(new int[0], new int[0]);
            break;
         case 1:
            // Calendar day numbers: 2 to 6 are Monday to Friday, and 7 and 1 are Saturday and
            // Sunday.
            editor.applyDaySelection(new int[]{2, 3, 4, 5, 6}, new int[]{7, 1});
            break;
         case 2:
            new AlarmRingtoneDialog(editor.alarm.ringTonePosition, new RingtoneSelectListener(editor))
                    .show(editor.getChildFragmentManager(), AlarmRingtoneDialog.class.getSimpleName());
            break;
         case 4:
            save();
            break;
         case 5:
         case 6:
         case 7:
            // Kinds 5 to 7 share one handler; the tapped view tells which day.
            AlarmEditorDialog.toggleDay(editor, view);
            break;
         // Cancel and a tap outside close without storing.
         default:
            editor.dismiss();
            break;
      }
   }

   /**
    * Copies the wheels and the chosen days into the alarm, stores it (a draft is new) and arms it
    * again, then closes the editor.
    */
   public final void save() {
      AlarmEntity alarm = editor.alarm;
      Context context = editor.requireContext();
      // The wheels are read here, before dismiss tears the view down.
      alarm.hour = editor.getHour();
      alarm.minute = editor.getMinute();
      alarm.sunday = editor.selectedDays.contains(Calendar.SUNDAY);
      alarm.monday = editor.selectedDays.contains(Calendar.MONDAY);
      alarm.tuesday = editor.selectedDays.contains(Calendar.TUESDAY);
      alarm.wednesday = editor.selectedDays.contains(Calendar.WEDNESDAY);
      alarm.thursday = editor.selectedDays.contains(Calendar.THURSDAY);
      alarm.friday = editor.selectedDays.contains(Calendar.FRIDAY);
      alarm.saturday = editor.selectedDays.contains(Calendar.SATURDAY);
      // With no day chosen the alarm rings once.
      alarm.recurring = !editor.selectedDays.isEmpty();
      // Saving always switches the alarm on.
      alarm.enable = true;
      // The draft flag is read before it is cleared, so the queued write knows whether to insert.
      // The stored row is then no longer a draft.
      final boolean isNew = alarm.isDraft;
      alarm.isDraft = false;
      final AlarmDao dao = editor.viewModel.repository.dao;
      // The write runs later on the IO executor; the arming below does not wait for it.
      AlarmDatabase.IO_EXECUTOR.execute(() -> {
         if (isNew) {
            dao.insertAlarm(alarm);
         } else {
            dao.updateAlarm(alarm);
         }
      });
      // Cancel, then schedule: the alarm is armed again from the values just set.
      alarm.cancelAlarm(context);
      alarm.scheduleAlarm(context);
      editor.dismiss();
   }
}
