package app.sleep;

import days.AlarmDaysDialog;

import alarminfo.AlarmInfo;

public class DaysPickListener implements AlarmDaysDialog.DaysPickCallback  {
    public final SleepTimeDialog fragment;

    public DaysPickListener(SleepTimeDialog sleepTimeDialog) {
        this.fragment = sleepTimeDialog;
    }

    @Override
    public void onPicked(AlarmInfo info) {
        // The label text and the stored value come from the same picked info, keeping them in
        // step.
        this.fragment.snoozeText.setText(info.getDisplayText(this.fragment.j()));
        this.fragment.sleepSettings.snoozeDuration = info.value;
    }
}
