/*
 * One listener serves both buttons and branches on kind. Kind 0 builds a timer from the three
 * wheels, stores it, schedules it and makes it the fragment's current timer. Any other kind
 * cancels, disables and stores the current timer, and does nothing if there is none.
 */
package timer;

import android.view.View;

/**
 * The timer page's Start (kind 0) and Cancel (kind 1).
 */
public final class TimerClickListener implements View.OnClickListener {
    public final TimerFragment fragment;
    public final int kind;

    public TimerClickListener(TimerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            // Uses the id and then advances the counter, so two quick starts get distinct ids
            // before the stored list is observed back.
            Timer timer = new Timer(fragment.nextTimerId++);
            timer.hour = fragment.hoursPicker.getCurrentItemPosition();
            timer.minute = fragment.minutesPicker.getCurrentItemPosition();
            timer.second = fragment.secondsPicker.getCurrentItemPosition();
            timer.enabled = true;
            fragment.viewModel.insertTimer(timer);
            timer.scheduleAlarm(fragment.requireContext());
            fragment.timer = timer;
        } else if (fragment.timer != null) {
            fragment.timer.cancelAlarms(fragment.requireContext());
            fragment.timer.enabled = false;
            fragment.viewModel.repository.update(fragment.timer);
            fragment.timer = null;
        }
    }
}
