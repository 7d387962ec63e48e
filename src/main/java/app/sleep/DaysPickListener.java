/*
 * Receives the pick from AlarmDaysDialog, shows the option's label in snoozeText and stores its
 * value in sleepSettings.snoozeDuration.
 */
package app.sleep;

import days.AlarmDaysDialog;

import model.LabelOption;

public class DaysPickListener implements AlarmDaysDialog.DaysPickCallback  {
    public final SleepTimeDialog fragment;

    public DaysPickListener(SleepTimeDialog sleepTimeDialog) {
        this.fragment = sleepTimeDialog;
    }

    @Override
    public void onSnoozeSelected(LabelOption info) {
        // requireContext needs the fragment to still be attached when the callback fires.
        this.fragment.snoozeText.setText(info.getLabel(this.fragment.requireContext()));
        this.fragment.sleepSettings.snoozeDuration = info.value;
    }
}
