package callback;

import android.app.Activity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.rendavo.clock.ring_activity.RingActivity;

import app.dialog.DifficultyDialogFragment;
import app.dialog2.MemoryGameDialog;
import app.stopwatch.StopwatchFragment;
import memorynumber.MemoryNumberChallengeFragment;
import ui.shake.ShakeSettingsDialog;

/**
 * Work posted for later: the ring screen's 45 s timeout (kind 0), moving a settings wheel to the
 * stored value once it is laid out (kind 1), and showing the newest lap (kind 2).
 */
public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public InitRunnable(RingActivity ringActivity) {
        this.kind = 0;
        this.owner = ringActivity;
        this.argument = null;
    }

    public InitRunnable(DifficultyDialogFragment fragment) {
        this.kind = 1;
        // Owner and index are taken when the runnable is built, so the value list must be filled
        // before that.
        this.owner = fragment.wheelPicker;
        // indexOf gives -1 when the stored value is not in the list, and that is passed on as the
        // position.
        this.argument = fragment.numbers.indexOf(String.valueOf(fragment.questionCount));
    }

    public InitRunnable(MemoryGameDialog dialog) {
        this.kind = 1;
        this.owner = dialog.wheelPicker;
        this.argument = dialog.values.indexOf(String.valueOf(dialog.selectedValue));
    }

    public InitRunnable(ShakeSettingsDialog dialog) {
        this.kind = 1;
        this.owner = dialog.wheelPicker;
        this.argument = dialog.values.indexOf(String.valueOf(dialog.selectedValue));
    }

    public InitRunnable(MemoryNumberChallengeFragment fragment) {
        this.kind = 1;
        this.owner = fragment.picker;
        this.argument = fragment.numbers.indexOf(String.valueOf(fragment.selectedNumber));
    }

    public InitRunnable(StopwatchFragment fragment) {
        this.kind = 2;
        this.owner = fragment;
        this.argument = null;
    }

    @Override
    public final void run() {
        // kind is fixed by the constructor used; kind 2 and anything else fall to the default.
        switch (kind) {
            case 0:
                // Nobody dismissed in time: closing the screen lets onStop snooze the item or turn
                // it off.
                ((Activity) owner).finish();
                break;
            case 1:
                ((WheelPicker) owner).setSelectedItemPosition((Integer) argument);
                break;
            default:
                // The newest lap is inserted at the top.
                ((StopwatchFragment) owner).lapList.scrollToPosition(0);
                break;
        }
    }
}
