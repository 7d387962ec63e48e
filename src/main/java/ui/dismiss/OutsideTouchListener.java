/*
 * Passes touches that land outside a dialog's content area on to the dialog itself. The content
 * bounds are the window's top-left offset, captured once at construction, plus the content view's
 * current position and size. A touch inside those bounds returns false so the view handles it as
 * usual. A touch outside is copied and relabelled, the view's click is performed, and the copy
 * goes to Dialog.onTouchEvent, whose result is returned.
 */
package ui.dismiss;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    /**
     * Only the window's left and top are kept; the touch slop is scaled for the dialog's display.
     */
    public OutsideTouchListener(Dialog dialog, Rect window) {
        this.dialog = dialog;
        this.left = window.left;
        this.top = window.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View content = view.findViewById(android.R.id.content);
        int leftEdge = left + content.getLeft();
        int rightEdge = leftEdge + content.getWidth();
        int topEdge = top + content.getTop();
        int bottomEdge = topEdge + content.getHeight();
        // For example, window left 0 and content left 24 with width 300 accept x from 24 to 324.
        RectF inner = new RectF(leftEdge, topEdge, rightEdge, bottomEdge);
        if (inner.contains(event.getX(), event.getY())) {
            return false;
        }

        // The dialog gets a copy, so the caller's event keeps its action and location.
        MotionEvent e = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Below API 28 this label is replaced by the down action set just after.
            e.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // below API 28, report a down event placed just outside the touch slop
            e.setAction(MotionEvent.ACTION_DOWN);
            // One pixel past the slop on both axes puts the point beyond the window's edge plus
            // slop.
            e.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // perform click on the view
        view.performClick();

        // dispatch event to dialog
        return dialog.onTouchEvent(e);
    }
}
