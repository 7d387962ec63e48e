/*
 * Runs once, on the first pre-draw while the clock face is visible. It derives a vertical shift
 * from the face's height and two measured values. When the shift has changed, it stores it on the
 * face, calls k(), and copies it into the clock hand before redrawing the hand.
 */
package clock.view;

import android.view.ViewTreeObserver;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

public class ClockFacePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ClockFaceView clockFace;

    public ClockFacePreDrawListener(ClockFaceView clockFaceView) {
        this.clockFace = clockFaceView;
    }

    @Override
    public boolean onPreDraw() {
        // Returning true lets the frame draw and keeps the listener registered, so the check
        // repeats on later frames until the face is shown.
        if (!clockFace.isShown()) {
            return true;
        }
        // The listener is removed before measuring, so the adjustment happens at most once per
        // registration.
        clockFace.getViewTreeObserver().removeOnPreDrawListener(this);

        int circleRadius = clockFace.getHeight() / 2;
        int pivotRadius = clockFace.y.j;
        int circleBackgroundInsetRadius = clockFace.F;
        int yShift = circleRadius - pivotRadius - circleBackgroundInsetRadius;
        // For example, height 400 gives 200; with 10 and 20 subtracted, the shift is 170. Nothing
        // is written or invalidated if it equals w.
        if (yShift != clockFace.w) {
            clockFace.w = yShift;
            clockFace.k();
            ClockHandView clockHand = clockFace.y;
            clockHand.r = clockFace.w;
            clockHand.invalidate();
        }
        return true;
    }
}
