/*
 * Mirrors a switch onto wakeupExpandView: a checked switch marks the view selected and an
 * unchecked one clears it.
 */
package app.sleep;

import android.widget.CompoundButton;

public final class FragmentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SleepTimeDialog fragment;

    public FragmentCheckListener(SleepTimeDialog sleepTimeDialog) {
        this.fragment = sleepTimeDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.wakeupExpandView.setSelected(isChecked);
    }
}
