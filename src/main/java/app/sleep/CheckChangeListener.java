/*
 * Check-change handler for SleepTimeDialog whose behavior is fixed by kind at construction. Kind 0
 * sets the selected state of reminderBeforeContainer to match the switch, and any other kind
 * writes the checked value into sleepSettings.vibrate.
 */
package app.sleep;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SleepTimeDialog fragment;

    public CheckChangeListener(SleepTimeDialog sleepTimeDialog, int kind) {
        this.kind = kind;
        switch (this.kind) {
            default:
                this.fragment = sleepTimeDialog;
                break;
            case 1:
                this.fragment = sleepTimeDialog;
                break;
        }
    }

    /**
     * Selects the branch in onCheckedChanged; 0 is the only value with its own case there.
     */
    public final int kind;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            default:
                this.fragment.sleepSettings.vibrate = isChecked;
                break;
            case 0:
                this.fragment.reminderBeforeContainer.setSelected(isChecked);
                break;
        }
    }
}
