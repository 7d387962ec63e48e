package main;

import android.view.View;

import com.rendavo.clock.MainActivity;

import app.alarm2.AlarmClickListener;

/**
 * Kind 0 is the second tab view; kind 1 is the floating add button, which opens the alarm editor
 * for a new alarm the same way the alarm tab's own add button does.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ButtonClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Index 1 is the second tab.
            activity.selectTab(1);
        } else {
            // Reuses the alarm tab's own listener, so both add buttons open the same editor.
            // alarmFragment must exist by the time of the click.
            new AlarmClickListener(activity.pagerAdapter.alarmFragment).onClick(view);
        }
    }
}
