/*
 * Sends touch events to a GestureDetector only while the touched view is checked. For an unchecked
 * view it returns false, so the touch is not consumed and the view's own handling runs.
 */
package clock.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class TimePickerTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public TimePickerTouchListener(TimePickerView timePickerView, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The cast requires the listener to be attached only to views that implement Checkable;
        // any other view throws a ClassCastException.
        Checkable checkable = ((Checkable) view);
        boolean isChecked = checkable.isChecked();
        if (isChecked) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
