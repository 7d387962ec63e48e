/*
 * Receives checked-state changes from a MaterialButtonToggleGroup, with the group, the button id
 * and its new state, and keeps the TimePickerView it was created for.
 */
package clock.view;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

public class TimePickerToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final TimePickerView timePicker;

    public TimePickerToggleListener(TimePickerView timePickerView) {
        this.timePicker = timePickerView;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Nothing to do when a button's checked state changes.
    }
}
