/*
 * One click listener serves many screens: each constructor stores a fixed action code and the
 * object to act on, and onClick switches on that code and casts the target back to the matching
 * type. The actions are opening the editor on a new alarm, handing a picked question count to a
 * listener, and dismissing five kinds of dialog. The rest are toggling the stopwatch between idle,
 * running and paused, and starting the wake-up mission of a ringing alarm. The last one toggles
 * cells in a memory game and checks whether the round is solved.
 */
package app.alarm2;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.rendavo.clock.R;
import com.rendavo.clock.ring_activity.RingActivity;

import alarm.AlarmEntity;
import app.alarm.AlarmItem;
import app.alarm.editor.AlarmEditorDialog;
import app.common.AppHelpers;
import app.dialog.DifficultyDialogFragment;
import app.dialog2.MemoryTestDialog;
import days.AlarmDaysDialog;
import game.GameActivity;
import app.memorygame.MemoryGame;
import app.ring.dialog.MemoryNumberDialog;
import ring.RingActivityHost;
import shake.ShakeRingDialog;
import app.norlaria.MathRingDialog;
import ringtone.AlarmRingtoneDialog;
import snooze.SnoozeDialog;
import app.stopwatch.StopwatchFragment;
import ui.shake.ShakeTestDialog;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;

public final class AlarmClickListener implements View.OnClickListener {
    // Selects which of the bound click actions below runs; set by the constructor used.
    public final int clickType;
    /**
     * Object the click acts on; onClick casts it without checking, so its runtime type must match
     * clickType or a ClassCastException is thrown.
     */
    public final Object target;

    /**
     * Code 9 has no case label of its own; the default branch handles it, so any code outside 0 to
     * 8 also treats the target as a MemoryGame.
     */
    public AlarmClickListener(MemoryGame memoryGame) {
        this.clickType = 9;
        this.target = memoryGame;
    }

    public AlarmClickListener(AlarmFragment alarmFragment) {
        this.clickType = 0;
        this.target = alarmFragment;
    }

    public AlarmClickListener(DifficultyDialogFragment difficultyDialogFragment) {
        this.clickType = 1;
        this.target = difficultyDialogFragment;
    }

    public AlarmClickListener(MemoryTestDialog memoryTestDialog) {
        this.clickType = 2;
        this.target = memoryTestDialog;
    }

    public AlarmClickListener(ShakeTestDialog shakeTestDialog) {
        this.clickType = 3;
        this.target = shakeTestDialog;
    }

    public AlarmClickListener(AlarmRingtoneDialog alarmRingtoneDialog) {
        this.clickType = 4;
        this.target = alarmRingtoneDialog;
    }

    public AlarmClickListener(SnoozeDialog snoozeDialog) {
        this.clickType = 5;
        this.target = snoozeDialog;
    }

    public AlarmClickListener(AlarmDaysDialog alarmDaysDialog) {
        this.clickType = 6;
        this.target = alarmDaysDialog;
    }

    public AlarmClickListener(StopwatchFragment stopwatchFragment) {
        this.clickType = 7;
        this.target = stopwatchFragment;
    }

    public AlarmClickListener(RingActivity ringActivity) {
        this.clickType = 8;
        this.target = ringActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                AlarmFragment alarmFragment = (AlarmFragment) this.target;
                Context context = alarmFragment.requireContext();
                FragmentManager fragmentManager = alarmFragment.getChildFragmentManager();
                // The id is only read here; this listener does not advance the fragment's counter.
                int nextAlarmId = alarmFragment.nextAlarmId;
                AlarmEditorDialog alarmEditorDialog = new AlarmEditorDialog();
                // Each click builds a fresh alarm with the fragment's next free id rather than
                // reusing one, so the editor always opens on a new entry.
                alarmEditorDialog.alarm = new AlarmEntity(context, nextAlarmId);
                // Shown through the fragment's child manager, so the editor is tied to this
                // fragment rather than to the activity.
                alarmEditorDialog.show(fragmentManager, AlarmEditorDialog.TAG);
                return;
            case 1:
                DifficultyDialogFragment difficultyDialogFragment = (DifficultyDialogFragment) this.target;
                // The wheel's current position indexes the dialog's list of number strings, and
                // that string is parsed. For example, with entries "5", "10", "15" and the wheel
                // at position 1, count is 10. A non-numeric entry throws before questionCount or
                // the listener is touched.
                int count = Integer.parseInt(difficultyDialogFragment.numbers.get(difficultyDialogFragment.wheelPicker.getCurrentItemPosition()));
                difficultyDialogFragment.questionCount = count;
                // The listener receives the parsed count together with the dialog's current
                // difficulty; it must be set before the click.
                difficultyDialogFragment.listener.onPicked(count, difficultyDialogFragment.difficulty);
                return;
            case 2:
                MemoryTestDialog memoryTestDialog = (MemoryTestDialog) this.target;
                // Cases 2 through 6 do nothing except dismiss their dialog.
                memoryTestDialog.dismiss();
                return;
            case 3:
                ShakeTestDialog shakeTestDialog = (ShakeTestDialog) this.target;
                shakeTestDialog.dismiss();
                return;
            case 4:
                AlarmRingtoneDialog alarmRingtoneDialog = (AlarmRingtoneDialog) this.target;
                alarmRingtoneDialog.dismiss();
                return;
            case 5:
                SnoozeDialog snoozeDialog = (SnoozeDialog) this.target;
                snoozeDialog.dismiss();
                return;
            case 6:
                AlarmDaysDialog alarmDaysDialog = (AlarmDaysDialog) this.target;
                alarmDaysDialog.dismiss();
                return;
            case 7:
                StopwatchFragment stopwatchFragment = (StopwatchFragment) this.target;
                int currentState = stopwatchFragment.state;
                // Stopwatch states: 0 idle, 1 running, 2 paused. Idle starts from zero, running
                // pauses, paused resumes; saveState runs after every branch, including an
                // unknown state.
                if (currentState == 0) {
                    stopwatchFragment.state = 1;
                    stopwatchFragment.startTime = Calendar.getInstance().getTimeInMillis();
                    stopwatchFragment.previousLapEndTime = Calendar.getInstance().getTimeInMillis();
                    // Every pause accumulator is zeroed so a fresh run carries no pause time from
                    // an earlier one.
                    stopwatchFragment.totalStopTime = 0L;
                    stopwatchFragment.lastStopTime = 0L;
                    stopwatchFragment.totalStopInOneLap = 0L;
                    stopwatchFragment.lastStopTimeInOneLap = 0L;
                    stopwatchFragment.startTicker();
                    stopwatchFragment.startButton.setText(R.string.stop);
                    stopwatchFragment.lapButton.setText(R.string.lap);
                    stopwatchFragment.lapButton.setSelected(false);
                } else if (currentState == 1) {
                    stopwatchFragment.state = 2;
                    // The pause moment is recorded twice, once for the whole run and once for the
                    // current lap; the resume branch subtracts from each.
                    stopwatchFragment.lastStopTime = Calendar.getInstance().getTimeInMillis();
                    stopwatchFragment.lastStopTimeInOneLap = Calendar.getInstance().getTimeInMillis();
                    stopwatchFragment.startButton.setText(R.string.start);
                    stopwatchFragment.lapButton.setText(R.string.reset);
                    stopwatchFragment.lapButton.setSelected(false);
                } else if (currentState == 2) {
                    stopwatchFragment.state = 1;
                    long previousTotal = stopwatchFragment.totalStopTime;
                    // The new pause span is added to the earlier total. For example, paused at
                    // 10,000 ms, resumed at 13,000 ms, with 2,000 ms already stored: the total
                    // becomes 3,000 + 2,000 = 5,000. The lap total below follows the same steps.
                    stopwatchFragment.totalStopTime = Calendar.getInstance().getTimeInMillis() - stopwatchFragment.lastStopTime;
                    stopwatchFragment.totalStopTime += previousTotal;
                    long previousLap = stopwatchFragment.totalStopInOneLap;
                    stopwatchFragment.totalStopInOneLap = Calendar.getInstance().getTimeInMillis() - stopwatchFragment.lastStopTimeInOneLap;
                    stopwatchFragment.totalStopInOneLap += previousLap;
                    stopwatchFragment.startTicker();
                    stopwatchFragment.startButton.setText(R.string.stop);
                    stopwatchFragment.lapButton.setText(R.string.lap);
                    stopwatchFragment.lapButton.setSelected(false);
                }
                stopwatchFragment.saveState();
                return;
            case 8:
                RingActivity ringActivity = (RingActivity) this.target;
                // Mission settings come from the alarm first, and a sleep item overrides all three
                // when present; with neither, the code is empty and both values are -1.
                AlarmEntity alarmEntity = ringActivity.alarm;
                String missionCode;
                int missionValue;
                int missionValue2;
                if (alarmEntity != null) {
                    missionCode = alarmEntity.missionCode;
                    missionValue = alarmEntity.missionValue;
                    missionValue2 = alarmEntity.missionValue2;
                } else {
                    // An empty code leads to plain dismissal below, so a missing alarm never
                    // starts a mission.
                    missionCode = "";
                    missionValue2 = -1;
                    missionValue = -1;
                }
                AlarmItem alarmItem = ringActivity.sleep;
                if (alarmItem != null) {
                    missionCode = alarmItem.missionCode;
                    missionValue = alarmItem.missionValue;
                    missionValue2 = alarmItem.missionValue2;
                }
                Objects.requireNonNull(missionCode);
                char missionType = '\uffff';
                switch (missionCode.hashCode()) {
                    case 0:
                        if (missionCode.equals("")) {
                            missionType = 0;
                            break;
                        }
                        break;
                    case 3344136:
                        if (missionCode.equals("math")) {
                            missionType = 1;
                            break;
                        }
                        break;
                    case 109399814:
                        if (missionCode.equals("shake")) {
                            missionType = 2;
                            break;
                        }
                        break;
                    case 1418412144:
                        if (missionCode.equals("memory_game")) {
                            missionType = 3;
                            break;
                        }
                        break;
                    case 1808312391:
                        if (missionCode.equals("memory_number")) {
                            missionType = 4;
                            break;
                        }
                        break;
                }
                if (missionType == 0) {
                    // With no mission, the alarm is dismissed at once.
                    ringActivity.dismissAlarm();
                    return;
                } else if (missionType == 1) {
                    // Each mission first drops the pending timeout task and stops the alarm
                    // effects, so neither fires while the mission is open. It then shows its
                    // dialog, tagged with the class's simple name and given a host wrapping this
                    // activity.
                    ringActivity.handler.removeCallbacks(ringActivity.timeoutTask);
                    ringActivity.stopAlarmEffects();
                    MathRingDialog mathRingDialog = new MathRingDialog(missionValue, missionValue2, new RingActivityHost(ringActivity));
                    mathRingDialog.show(ringActivity.getSupportFragmentManager(), MathRingDialog.class.getSimpleName());
                    return;
                } else if (missionType == 2) {
                    ringActivity.handler.removeCallbacks(ringActivity.timeoutTask);
                    ringActivity.stopAlarmEffects();
                    // The shake mission receives only the first value; the second is not used.
                    ShakeRingDialog shakeRingDialog = new ShakeRingDialog(missionValue, new RingActivityHost(ringActivity));
                    shakeRingDialog.show(ringActivity.getSupportFragmentManager(), ShakeRingDialog.class.getSimpleName());
                    return;
                } else if (missionType == 3) {
                    ringActivity.handler.removeCallbacks(ringActivity.timeoutTask);
                    ringActivity.stopAlarmEffects();
                    GameActivity gameActivity = new GameActivity(missionValue, missionValue2, new RingActivityHost(ringActivity));
                    gameActivity.show(ringActivity.getSupportFragmentManager(), GameActivity.class.getSimpleName());
                    return;
                } else if (missionType != 4) {
                    // An unrecognised code does nothing: the timeout stays scheduled and the
                    // effects keep running.
                    return;
                } else {
                    ringActivity.handler.removeCallbacks(ringActivity.timeoutTask);
                    ringActivity.stopAlarmEffects();
                    MemoryNumberDialog memoryNumberDialog = new MemoryNumberDialog(missionValue, missionValue2, new RingActivityHost(ringActivity));
                    memoryNumberDialog.show(ringActivity.getSupportFragmentManager(), MemoryNumberDialog.class.getSimpleName());
                    return;
                }
            default:
                MemoryGame memoryGame = (MemoryGame) this.target;
                Objects.requireNonNull(memoryGame);
                // Cells are identified by their view id as a string. answeredIds holds strings
                // while shownCellIds holds Integers, so each comparison converts with
                // String.valueOf.
                String cellId = String.valueOf(view.getId());
                // Taps count only in phase 1; in any other phase the click is ignored.
                if (memoryGame.phase == 1) {
                    // A tap toggles the cell: a selected one is cleared and removed, and an
                    // unselected one is marked and added. Because add only happens when the id is
                    // absent, answeredIds never gains a duplicate this way.
                    if (memoryGame.answeredIds.contains(cellId)) {
                        view.setSelected(false);
                        memoryGame.answeredIds.remove(cellId);
                    } else {
                        view.setSelected(true);
                        memoryGame.answeredIds.add(cellId);
                    }
                    // Equal sizes alone are not enough. For example, with shown cells 11 and 12
                    // and answers "11" and "13", the sizes match but 12 is missing, so allSelected
                    // turns false and nothing changes.
                    if (memoryGame.shownCellIds.size() == memoryGame.answeredIds.size()) {
                        boolean allSelected = true;
                        Iterator<Integer> shownIterator = memoryGame.shownCellIds.iterator();
                        while (true) {
                            if (!shownIterator.hasNext()) {
                                break;
                            } else if (!memoryGame.answeredIds.contains(String.valueOf(shownIterator.next()))) {
                                allSelected = false;
                                break;
                            }
                        }
                        if (allSelected) {
                            // On a solved round the game moves to phase 2 with one second left and
                            // a cleared status. Each shown cell, looked up by id under rootView,
                            // then starts the fade animation.
                            memoryGame.phase = 2;
                            memoryGame.secondsLeft = 1;
                            memoryGame.statusText.setText("");
                            Iterator<Integer> cellIterator = memoryGame.shownCellIds.iterator();
                            while (cellIterator.hasNext()) {
                                memoryGame.rootView.findViewById(cellIterator.next().intValue()).startAnimation(AppHelpers.getFadeAnimation());
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
