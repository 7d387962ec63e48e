package main;

import android.view.View;

import com.rendavo.clock.MainActivity;

/**
 * Click on the first (kind 0) or the third (kind 1) tab view.
 */
public final class TabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public TabClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 goes to index 2; the second tab has its own listener.
        activity.selectTab(kind == 0 ? 0 : 2);
    }
}
