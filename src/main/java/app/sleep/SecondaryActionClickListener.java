/*
 * Handles clicks for SleepTimeDialog according to the actionId given at construction. Ids 3 to 6
 * toggle a day through SleepTimeDialog.toggleDay, and 0 applies the split with Saturday and Sunday
 * first and the weekdays second. Ids 1 and 2 open the ringtone and snooze dialogs, but only while
 * the matching switch is checked. Any other id calls applyDaySelection with two empty arrays. The
 * constructor stores the same dialog for every id, so only onClick depends on actionId. Results
 * come back through RingtoneSelectListener and RingtonePickListener.
 */
package app.sleep;

import android.view.View;

import days.AlarmDaysDialog;

import java.util.Calendar;
import java.util.Objects;

import ringtone.AlarmRingtoneDialog;

import snooze.SnoozeDialog;

public final class SecondaryActionClickListener implements View.OnClickListener {

    public final SleepTimeDialog fragment;
    public final int actionId;

    public SecondaryActionClickListener(SleepTimeDialog sleepTimeDialog, int id) {
        this.actionId = id;
        switch (actionId) {
            case 6:
                this.fragment = sleepTimeDialog;
                break;

            case 3:
                this.fragment = sleepTimeDialog;
                break;

            case 5:
                this.fragment = sleepTimeDialog;
                break;

            case 1:
                this.fragment = sleepTimeDialog;
                break;

            case 7:
                this.fragment = sleepTimeDialog;
                break;

            case 2:
                this.fragment = sleepTimeDialog;
                break;

            default:
                this.fragment = sleepTimeDialog;
                break;

            case 4:
                this.fragment = sleepTimeDialog;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                SleepTimeDialog dialog = this.fragment;
                Objects.requireNonNull(dialog);
                // The arrays are swapped against SleepActionClickListener case 1: Saturday and
                // Sunday first, then Monday to Friday.
                dialog.applyDaySelection(new int[]{Calendar.SATURDAY, Calendar.SUNDAY}, new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY});
            }
            return;

            case 1:
                SleepTimeDialog dialog = this.fragment;
                if (dialog.alarmSwitch.isChecked()) {
                    // The stored ringtonePosition is handed to the picker along with a listener
                    // bound to this same dialog.
                    new AlarmRingtoneDialog(dialog.sleepSettings.ringtonePosition, new RingtoneSelectListener(dialog)).show(dialog.getChildFragmentManager(), AlarmRingtoneDialog.class.getSimpleName());
                }
                return;

            case 2:
                SleepTimeDialog sleepTimeDialog = this.fragment;
                if (sleepTimeDialog.sleepReminderSwitch.isChecked()) {
                    // The dialog is seeded with sleepReminderLeadTime, and RingtonePickListener
                    // receives the result for this dialog.
                    new SnoozeDialog(sleepTimeDialog.sleepSettings.sleepReminderLeadTime, new RingtonePickListener(sleepTimeDialog)).show(sleepTimeDialog.getChildFragmentManager(), AlarmDaysDialog.class.getSimpleName());
                }
                return;

            case 3:
                // Cases 3 to 6 share one handler; actionId is not passed on, so which day changes
                // depends on the clicked view or the dialog's state.
                SleepTimeDialog.toggleDay(fragment, view);
                return;

            case 4:
                SleepTimeDialog.toggleDay(fragment, view);
                return;

            case 5:
                SleepTimeDialog.toggleDay(fragment, view);
                return;

            case 6:
                SleepTimeDialog.toggleDay(fragment, view);
                return;

            default:
                // Reached by ids 7 and above and by negative ids; both arrays are empty.
                fragment.applyDaySelection(new int[0], new int[0]);
                return;
        }
    }
}
