/*
 * A gesture listener built around a TimePickerView whose double-tap handling defers entirely to
 * SimpleOnGestureListener, which returns false.
 */
package clock.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.timepicker.TimePickerView;

public class TimePickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final TimePickerView timePicker;

    public TimePickerGestureListener(TimePickerView timePickerView) {
        this.timePicker = timePickerView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }
}
