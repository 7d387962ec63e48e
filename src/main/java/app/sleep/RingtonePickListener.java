/*
 * SnoozeDialog callback that keeps the SleepTimeDialog it was made for; it is passed when a
 * SnoozeDialog is opened for sleepReminderLeadTime.
 */
package app.sleep;

import snooze.SnoozeDialog;

public class RingtonePickListener implements SnoozeDialog.Callback {

    public final SleepTimeDialog fragment;

    public RingtonePickListener(SleepTimeDialog sleepTimeDialog) {
        this.fragment = sleepTimeDialog;
    }
}
