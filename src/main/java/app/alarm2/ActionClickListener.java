/*
 * Routes a click to one of ten screens. Each constructor stores its target with a type code from 0
 * to 9, and onClick switches on that code, casts the target back and runs that screen's action.
 * The actions cover several screens: opening a sleep-time dialog, saving an alarm label,
 * dismissing dialogs, reporting a picked number, starting a game, recording or resetting stopwatch
 * laps, and stopping a ringing alarm.
 */
package app.alarm2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import rate.RateDialogFragment;
import app.alarm.AlarmItem;
import app.alarm.editor.AlarmEditorDialog;
import app.alarm.editor.EditorCallbackHolder;
import app.dialog2.MemoryTestDialog;
import app.fragment.BaseDialogFragment;
import app.mission.MissionDialog;
import app.sleep.SleepTimeDialog;
import callback.InitRunnable;
import app.stopwatch.LapAdapter;
import app.stopwatch.StopwatchFragment;
import app.laps.Lap;
import editor.EditorDialogs;
import ui.shake.ShakeTestDialog;
import memorynumber.MemoryNumberChallengeFragment;
import gamehost.MemoryGameHost;

import com.rendavo.clock.R;
import com.rendavo.clock.ring_activity.RingActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object whose action onClick runs; each constructor pairs it with the matching type code, and
     * the casts in onClick rely on that pairing.
     */
    public final Object target;

    /**
     * Selects the branch in onClick. Values 0 to 8 have their own cases, and any other value, here
     * 9, falls to the default branch, which treats the target as a RingActivity.
     */
    public final int type;

    public ActionClickListener(AlarmFragment alarmFragment) {
        type = 0;
        target = alarmFragment;
    }

    public ActionClickListener(EditorDialogs editorDialogs) {
        type = 1;
        target = editorDialogs;
    }

    public ActionClickListener(MissionDialog dialog) {
        type = 2;
        target = dialog;
    }

    public ActionClickListener(MemoryTestDialog dialog) {
        type = 3;
        target = dialog;
    }

    public ActionClickListener(MemoryNumberChallengeFragment fragment) {
        type = 4;
        target = fragment;
    }

    public ActionClickListener(ShakeTestDialog dialog) {
        type = 5;
        target = dialog;
    }

    public ActionClickListener(MemoryGameHost memoryGameHost) {
        type = 6;
        target = memoryGameHost;
    }

    public ActionClickListener(RateDialogFragment fragment) {
        type = 7;
        target = fragment;
    }

    public ActionClickListener(StopwatchFragment stopwatchFragment) {
        type = 8;
        target = stopwatchFragment;
    }

    public ActionClickListener(RingActivity ringActivity) {
        type = 9;
        target = ringActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AlarmFragment fragment = (AlarmFragment) target;
                FragmentManager manager = fragment.getChildFragmentManager();
                int itemId = fragment.nextItemId;
                SleepTimeDialog dialog = new SleepTimeDialog();
                // The dialog gets a fresh AlarmItem built from the fragment's nextItemId, not an
                // item that already exists.
                dialog.sleepSettings = new AlarmItem(itemId);
                dialog.show(manager, SleepTimeDialog.TAG);
                break;
            }
            case 1: {
                EditorDialogs editorDialogs = (EditorDialogs) target;
                EditorDialogs.EditorCallback callback = editorDialogs.callback;
                // The text is trimmed, so leading or trailing spaces never reach the alarm title
                // or the label shown in the editor.
                String title = editorDialogs.input.getText().toString().trim();
                // The callback must be an EditorCallbackHolder, or this cast throws
                // ClassCastException.
                AlarmEditorDialog editor = ((EditorCallbackHolder) callback).editor;
                editor.alarm.title = title;
                editor.labelText.setText(title);
                editorDialogs.dismiss();
                break;
            }
            case 2: {
                BaseDialogFragment dialog = (MissionDialog) target;
                dialog.dismiss();
                break;
            }
            case 3: {
                BaseDialogFragment dialog = (MemoryTestDialog) target;
                dialog.dismiss();
                break;
            }
            case 4: {
                MemoryNumberChallengeFragment fragment = (MemoryNumberChallengeFragment) target;
                // Takes the string at the picker's current position in numbers, parses it, stores
                // it as selectedNumber and passes it on with the current difficulty; an entry that
                // is not a number throws NumberFormatException.
                int number = fragment.selectedNumber = Integer.parseInt(fragment.numbers.get(fragment.picker.getCurrentItemPosition()));
                fragment.callback.onNumberSelected(number, fragment.difficulty);
                break;
            }
            case 5: {
                BaseDialogFragment dialog = (ShakeTestDialog) target;
                dialog.dismiss();
                break;
            }
            case 6: {
                ((MemoryGameHost) target).game.start();
                break;
            }
            case 7: {
                Fragment fragment = (RateDialogFragment) target;
                // The dialog is found by tag in the parent manager instead of being dismissed
                // directly; if nothing with that tag is present, the click does nothing.
                BaseDialogFragment dialog = (RateDialogFragment) fragment.getParentFragmentManager().findFragmentByTag(RateDialogFragment.TAG);
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 8: {
                StopwatchFragment fragment = (StopwatchFragment) target;
                // State 1 records a lap and state 2 resets the stopwatch; any other state goes
                // straight to saveState.
                int state = fragment.state;
                if (state != 1) {
                    if (state == 2) {
                        // Reset: the state returns to 0, the previous lap end is zeroed, the lap
                        // list is swapped for an empty one, the buttons and total go back to their
                        // start texts, and the current-lap time is hidden.
                        fragment.state = 0;
                        fragment.previousLapEndTime = 0L;
                        fragment.lapButton.setSelected(true);
                        fragment.lapButton.setText(R.string.lap);
                        fragment.startButton.setText(R.string.start);
                        fragment.overallTimeView.setText(R.string.default_stopwatch_value);
                        LapAdapter adapter = fragment.lapAdapter;
                        adapter.laps = new ArrayList<>();
                        adapter.notifyDataSetChanged();
                        fragment.currentLapTimeView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Lap length is the time since the previous lap ended minus the time paused
                    // during this lap: with now 50000, previous end 20000 and 5000 paused, the lap
                    // is 25000 ms. The label is a space followed by the current lap count plus
                    // one.
                    Lap lap = new Lap(" " + (fragment.lapAdapter.laps.size() + 1), now - fragment.previousLapEndTime - fragment.totalStopInOneLap, fragment.getElapsedTime());
                    LapAdapter adapter = fragment.lapAdapter;
                    // Each lap is inserted at index 0, so the newest lap is always first in the
                    // list.
                    adapter.laps.add(0, lap);
                    Lap.onLapsLoaded(adapter.laps);
                    adapter.notifyDataSetChanged();
                    fragment.lapList.post(new InitRunnable(fragment));
                    // This lap's end becomes the start of the next lap, and both pause values are
                    // cleared so they don't count against the next lap.
                    fragment.previousLapEndTime = now;
                    fragment.totalStopInOneLap = 0L;
                    fragment.lastStopTimeInOneLap = 0L;
                    fragment.currentLapTimeView.setVisibility(View.VISIBLE);
                }
                // Runs after every state, including those other than 1 and 2.
                fragment.saveState();
                break;
            }
            default: {
                RingActivity ringActivity = (RingActivity) target;
                // dismissed is set before stopping, and a snooze is scheduled for whichever of
                // alarm and sleep is not null before the activity finishes.
                ringActivity.dismissed = true;
                if (ringActivity.alarm != null) {
                    ringActivity.alarm.scheduleSnooze(ringActivity);
                }
                if (ringActivity.sleep != null) {
                    ringActivity.sleep.scheduleSnooze(ringActivity);
                }
                // A timer, when present, has its alarms cancelled instead of snoozed.
                if (ringActivity.timer != null) ringActivity.timer.cancelAlarms(ringActivity);
                ringActivity.stopAlarmEffects();
                ringActivity.finish();
            }
        }
    }

}
