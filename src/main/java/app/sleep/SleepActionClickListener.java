/*
 * Handles the main clicks of SleepTimeDialog according to actionId. Ids 0, 6 and 7 toggle a day,
 * and 1 applies the split with the weekdays first and the weekend second. Id 2 opens
 * MissionDialog, and 3 opens AlarmDaysDialog while alarmSwitch is checked. Id 4 and any unlisted
 * id dismiss the dialog, and 5 saves. Saving copies selectedDays into the seven day flags of
 * sleepSettings and cancels the alarms of a saved item that had any enabled. It then copies both
 * switch states in, observes the repository's allSleeps with an AlarmObserver and asks
 * MainActivity for overlay permission.
 */
package app.sleep;

import android.util.Log;
import android.view.View;

import app.alarm.AlarmItem;
import app.mission.MissionDialog;

import observer.AlarmObserver;

import com.rendavo.clock.MainActivity;

import days.AlarmDaysDialog;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

public final class SleepActionClickListener implements View.OnClickListener {

    public final SleepTimeDialog fragment;
    public final int actionId;

    public SleepActionClickListener(SleepTimeDialog sleepTimeDialog, int id) {
        this.actionId = id;
        switch (actionId) {
            default:
                this.fragment = sleepTimeDialog;
                break;

            case 6:
                this.fragment = sleepTimeDialog;
                break;

            case 4:
                this.fragment = sleepTimeDialog;
                break;

            case 8:
                this.fragment = sleepTimeDialog;
                break;

            case 7:
                this.fragment = sleepTimeDialog;
                break;

            case 3:
                this.fragment = sleepTimeDialog;
                break;

            case 2:
                this.fragment = sleepTimeDialog;
                break;

            case 1:
                this.fragment = sleepTimeDialog;
                break;

            case 5:
                this.fragment = sleepTimeDialog;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                SleepTimeDialog.toggleDay(fragment, view);
                return;

            case 1: {
                SleepTimeDialog dialog = this.fragment;
                Objects.requireNonNull(dialog);
                // The first array lists Monday to Friday, the second Saturday and Sunday.
                dialog.applyDaySelection(new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY}, new int[]{Calendar.SATURDAY, Calendar.SUNDAY});
            }
            return;

            case 2: {
                SleepTimeDialog dialog = this.fragment;
                Objects.requireNonNull(dialog);
                AlarmItem alarmItem = dialog.sleepSettings;
                // The mission code and both mission values come from sleepSettings;
                // GameModeSelectListener receives the result for the same dialog.
                new MissionDialog(alarmItem.missionCode, alarmItem.missionValue, alarmItem.missionValue2, new GameModeSelectListener(dialog)).show(dialog.getChildFragmentManager(), MissionDialog.class.getSimpleName());
            }
            return;

            case 3:
                SleepTimeDialog sleepTimeDialog = this.fragment;
                if (sleepTimeDialog.alarmSwitch.isChecked()) {
                    // snoozeDuration seeds the dialog; DaysPickListener writes the pick back into
                    // snoozeDuration and snoozeText.
                    new AlarmDaysDialog(sleepTimeDialog.sleepSettings.snoozeDuration, new DaysPickListener(sleepTimeDialog)).show(sleepTimeDialog.getChildFragmentManager(), AlarmDaysDialog.class.getSimpleName());
                }
                return;

            case 4:
                fragment.dismiss();
                return;

            case 5:
                SleepTimeDialog dialog = this.fragment;
                int hadAlarms = 0;
                // All seven flags are cleared first, so a day removed from selectedDays does not
                // stay set from an earlier save.
                dialog.sleepSettings.monday = false;
                dialog.sleepSettings.tuesday = false;
                dialog.sleepSettings.wednesday = false;
                dialog.sleepSettings.thursday = false;
                dialog.sleepSettings.friday = false;
                dialog.sleepSettings.saturday = false;
                dialog.sleepSettings.sunday = false;
                // Values are matched against Calendar day constants, for example 1 is SUNDAY and 7
                // is SATURDAY. Any other value hits default and is skipped, and a duplicate only
                // sets the same flag again.
                Iterator<Integer> iterator = dialog.selectedDays.iterator();
                while (iterator.hasNext()) {
                    switch (iterator.next().intValue()) {
                        case Calendar.SUNDAY:
                            dialog.sleepSettings.sunday = true;
                            break;
                        default:
                            break;
                        case Calendar.MONDAY:
                            dialog.sleepSettings.monday = true;
                            break;
                        case Calendar.TUESDAY:
                            dialog.sleepSettings.tuesday = true;
                            break;
                        case Calendar.WEDNESDAY:
                            dialog.sleepSettings.wednesday = true;
                            break;
                        case Calendar.THURSDAY:
                            dialog.sleepSettings.thursday = true;
                            break;
                        case Calendar.FRIDAY:
                            dialog.sleepSettings.friday = true;
                            break;
                        case Calendar.SATURDAY:
                            dialog.sleepSettings.saturday = true;
                            break;
                    }
                }
                AlarmItem alarmItem = dialog.sleepSettings;
                // Cancelling only happens for a saved item (no draft) that had wakeup or reminder on.
                if (!alarmItem.isDraft) {
                    dialog.requireContext();
                    // The test reads the stored wakeup and reminder flags before the switch states
                    // overwrite them below, so cancelling is based on what was enabled before this
                    // save.
                    if (alarmItem.wakeupEnabled || alarmItem.sleepReminderEnabled) {
                        hadAlarms = 1;
                    }
                    if (hadAlarms != 0) {
                        dialog.sleepSettings.cancelAlarms(dialog.requireContext());
                    }
                }
                Log.e(SleepTimeDialog.TAG, "scheduleSleepAlarm: " + dialog.sleepSettings.toString());
                dialog.sleepSettings.wakeupEnabled = dialog.alarmSwitch.isChecked();
                dialog.sleepSettings.sleepReminderEnabled = dialog.sleepReminderSwitch.isChecked();
                // The activity is the lifecycle owner; AlarmObserver receives the dialog and
                // handles each emission of allSleeps. Each save click adds another observer.
                dialog.viewModel.repository.allSleeps.observe(dialog.getActivity(), new AlarmObserver(dialog));
                // The cast requires the host to be MainActivity; the null and isFinishing checks
                // skip the request when the activity is gone or closing.
                if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) ((MainActivity) dialog.getActivity()).requestOverlayPermission(true);
                return;

            case 6:
                SleepTimeDialog.toggleDay(fragment, view);
                return;

            case 7:
                SleepTimeDialog.toggleDay(fragment, view);
                return;

            default:
                fragment.dismiss();
                return;
        }
    }
}
