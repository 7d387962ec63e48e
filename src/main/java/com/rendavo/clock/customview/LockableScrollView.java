/*
 * A ScrollView whose scrolling can be switched off with setScrollingEnabled. While it is disabled,
 * it never intercepts touches from children and refuses to start a gesture on ACTION_DOWN, so
 * drags reach the child view.
 */
package com.rendavo.clock.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {

    public boolean scrollingEnabled = true;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only DOWN is checked, so a gesture that already started keeps scrolling even if
        // scrolling is disabled partway through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return scrollingEnabled && super.onTouchEvent(ev);

        }
        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
