/*
 * Shows or hides the host activity's add button according to how far the alarm page has scrolled.
 * It compares scrollY with the bottom edge of the page's own add button and casts the activity to
 * MainActivity to change the visibility.
 */
package app.alarm2;

import android.view.View;

import com.rendavo.clock.MainActivity;

public final class ScrollListener implements View.OnScrollChangeListener {
    public final AlarmFragment fragment;

    public ScrollListener(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AlarmFragment alarmFragment = this.fragment;
        // Skipped when the fragment is detached or its activity is finishing, since both branches
        // cast and call into the activity.
        if (!(alarmFragment.getActivity() == null || alarmFragment.getActivity().isFinishing())) {
            // Show the activity's add button once the in-list add button has scrolled out of view.
            float scrollOffset = (float) scrollY;
            // Bottom edge of the in-page button. For example, at y 300 with height 120 it is 420:
            // scrollY 421 shows the activity's button, while scrollY 420 hides it.
            float buttonBottom = alarmFragment.addAlarmButton.getY() + ((float) alarmFragment.addAlarmButton.getHeight());
            if (scrollOffset > buttonBottom) {
                ((MainActivity) alarmFragment.getActivity()).setAddButtonVisibility(View.VISIBLE);
            } else {
                ((MainActivity) alarmFragment.getActivity()).setAddButtonVisibility(View.GONE);
            }
        }
    }
}
