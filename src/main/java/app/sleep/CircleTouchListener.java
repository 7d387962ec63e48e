/*
 * Keeps the SleepTimeDialog that onCreateDialog registers it with as the circle view's touch
 * listener.
 */
package app.sleep;

import com.rendavo.clock.customview.CircleProgressView;

public class CircleTouchListener implements CircleProgressView.OnCircleTouchListener {
    public final SleepTimeDialog dialog;

    public CircleTouchListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }
}
