/*
 * Keeps the SleepTimeDialog that onCreateDialog registers it with as the circle view's
 * progress-change listener.
 */
package app.sleep;

import com.rendavo.clock.customview.CircleProgressView;

public class CircleProgressListener implements CircleProgressView.OnProgressChangeListener {
    public final SleepTimeDialog dialog;

    public CircleProgressListener(SleepTimeDialog dialog) {
        this.dialog = dialog;
    }
}
