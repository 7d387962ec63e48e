/*
 * Bottom-sheet fragment for editing the sleep schedule in sleepSettings: bedtime and wake time on
 * a 24-hour circle, repeat days, reminder, alarm, mission, ringtone, vibration and snooze.
 * onCreateDialog builds the sheet, binds the views to public fields, attaches package listener
 * classes that keep a reference to this fragment, and fills the views from sleepSettings. The
 * mission and ringtone listeners write their picks into sleepSettings and refresh the matching
 * label. Day buttons map to calendar days by position, with dayViews[i] showing dayCodes[i], and
 * updateDaySelection rebuilds the selected lists from the buttons' state.
 */
package app.sleep;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.TimeFormatter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rendavo.clock.R;
import com.rendavo.clock.customview.CircleProgressView;
import com.rendavo.clock.customview.LockableScrollView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.alarm.AlarmItem;
import app.alarm.SleepViewModel;
import app.common.AppHelpers;

public class SleepTimeDialog extends BottomSheetDialogFragment {
    public static final String TAG = SleepTimeDialog.class.getSimpleName();

    /**
     * Both markers hold minutes since midnight on a scale of 0 to 24 * 60, set in onCreateDialog.
     */
    public CircleProgressView circleProgress;
    public LockableScrollView scrollView;
    public SleepViewModel viewModel;
    /**
     * Read without a null check in onCreateDialog, so it must be set before the sheet is shown.
     */
    public AlarmItem sleepSettings;

    public TextView sleepTimeText;
    public TextView wakeupTimeText;
    public TextView totalSleepText;
    public TextView totalSleepStatusText;
    public TextView dayText1;
    public TextView dayText2;
    public TextView dayText3;
    public TextView dayText4;
    public TextView dayText5;
    public TextView dayText6;
    public TextView dayText7;
    public TextView allDaysText;
    public TextView weekendText;
    public TextView workingDaysText;
    public SwitchCompat sleepReminderSwitch;
    public View reminderBeforeContainer;
    public SwitchCompat alarmSwitch;
    public View wakeupExpandView;
    public TextView missionText;
    public TextView ringtoneText;
    public SwitchCompat vibrationSwitch;
    public TextView snoozeText;
    public TextView reminderBeforeText;
    /**
     * Filled in the order dayText1 to dayText7, so index i is the button that shows dayCodes[i].
     */
    public ArrayList<TextView> dayViews = new ArrayList<>();
    /**
     * Calendar day constants in display order, Sunday-first or Monday-first by locale; null until
     * onCreateDialog runs.
     */
    public Integer[] dayCodes;
    /**
     * Calendar constants of the selected buttons in display order; selectedIndexes below holds
     * their dayViews positions, and the two lists stay parallel.
     */
    public ArrayList<Integer> selectedDays = new ArrayList<>();
    public ArrayList<Integer> selectedIndexes = new ArrayList<>();

    /**
     * Monday to Friday, the set that marks the working-days shortcut as selected.
     */
    public ArrayList<Integer> weekdayValues = new ArrayList<>(
            Arrays.asList(
                    Calendar.MONDAY,
                    Calendar.TUESDAY,
                    Calendar.WEDNESDAY,
                    Calendar.THURSDAY,
                    Calendar.FRIDAY
            )
    );

    /**
     * Saturday and Sunday, the set that marks the weekend shortcut as selected.
     */
    public ArrayList<Integer> weekendValues = new ArrayList<>(
            Arrays.asList(
                    Calendar.SATURDAY,
                    Calendar.SUNDAY
            )
    );

    /**
     * Flips the button's selected state, then recomputes the selected lists and shortcut chips
     * from all buttons.
     */
    public static void toggleDay(SleepTimeDialog dialog, View view) {
        view.setSelected(!view.isSelected());
        dialog.updateDaySelection();
    }

    /**
     * Called by the mission listeners after they change the mission; the label is built from
     * missionCode and missionValue only.
     */
    public static void updateMissionText(SleepTimeDialog dialog) {
        dialog.missionText.setText(AppHelpers.getModeLabel(dialog.requireContext(), dialog.sleepSettings.missionCode, dialog.sleepSettings.missionValue));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(R.layout.layout_sleep_time);

        final View container = dialog.findViewById(R.id.bottomSheetContainer);
        // The behavior is read from the CoordinatorLayout params of the container's parent, not
        // from the container itself.
        final View parent = (View) container.getParent();
        final CoordinatorLayout.LayoutParams coordinatorLp = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        final BottomSheetBehavior behavior = (BottomSheetBehavior) coordinatorLp.getBehavior();
        final int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        final int statusBarH = TimeFormatter.statusBarHeight(getActivity());
        if (behavior != null) {
            // Peek height equals the full display height, so the collapsed sheet already opens at
            // full height, and the container is sized to match.
            behavior.setPeekHeight(screenHeight);
            container.getLayoutParams().height = behavior.getPeekHeight();
        }
        // Keeps the container height in step with the sheet state and dismisses the fragment once
        // the sheet is hidden.
        final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    SleepTimeDialog.this.dismiss();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    container.getLayoutParams().height = behavior.getPeekHeight();
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // When expanded the sheet fills the display height minus the status bar height.
                    container.getLayoutParams().height = screenHeight - statusBarH;
                } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    // keep the sheet expanded instead of letting it be dragged down
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        };
        behavior.addBottomSheetCallback(bottomSheetCallback);

        circleProgress = dialog.findViewById(R.id.circle_center);
        scrollView = dialog.findViewById(R.id.scrollView);
        sleepTimeText = dialog.findViewById(R.id.txt_sleep_time);
        wakeupTimeText = dialog.findViewById(R.id.txt_wakeup_time);
        totalSleepText = dialog.findViewById(R.id.txt_total_sleep_time);
        totalSleepStatusText = dialog.findViewById(R.id.txt_status_total_sleep_time);
        dayText1 = dialog.findViewById(R.id.txt_1);
        dayText2 = dialog.findViewById(R.id.txt_2);
        dayText3 = dialog.findViewById(R.id.txt_3);
        dayText4 = dialog.findViewById(R.id.txt_4);
        dayText5 = dialog.findViewById(R.id.txt_5);
        dayText6 = dialog.findViewById(R.id.txt_6);
        dayText7 = dialog.findViewById(R.id.txt_7);
        allDaysText = dialog.findViewById(R.id.txt_all_days);
        weekendText = dialog.findViewById(R.id.txt_weekend);
        workingDaysText = dialog.findViewById(R.id.txt_working_days);
        sleepReminderSwitch = dialog.findViewById(R.id.switch_sleep_reminder);
        alarmSwitch = dialog.findViewById(R.id.switch_alarm);
        missionText = dialog.findViewById(R.id.txt_mission);
        ringtoneText = dialog.findViewById(R.id.txt_ring_tone);
        vibrationSwitch = dialog.findViewById(R.id.switch_vibration);
        snoozeText = dialog.findViewById(R.id.txt_snooze);
        reminderBeforeText = dialog.findViewById(R.id.txt_reminder_before);
        reminderBeforeContainer = dialog.findViewById(R.id.ct_reminder_before);
        wakeupExpandView = dialog.findViewById(R.id.view_wakeup_expand);

        // Each handler gets this fragment and an index, and the action is chosen by listener class
        // plus index, not by position: dayText2 gets SecondaryActionClickListener 3 while dayText4
        // gets SleepActionClickListener 6.
        dayText1.setOnClickListener(new SleepActionClickListener(this, 0));
        dayText2.setOnClickListener(new SecondaryActionClickListener(this, 3));
        dayText3.setOnClickListener(new SecondaryActionClickListener(this, 4));
        dayText4.setOnClickListener(new SleepActionClickListener(this, 6));
        dayText5.setOnClickListener(new SecondaryActionClickListener(this, 5));
        dayText6.setOnClickListener(new SleepActionClickListener(this, 7));
        dayText7.setOnClickListener(new SecondaryActionClickListener(this, 6));
        dialog.findViewById(R.id.bottomSheetContainer).setOnClickListener(new SleepActionClickListener(this, 8));
        // A click listener makes ct_main clickable, so taps on it are consumed there instead of
        // reaching an enclosing view's click handler.
        dialog.findViewById(R.id.ct_main).setOnClickListener(NoOpClickListener.INSTANCE);
        circleProgress.setCircleOnTouchListener(new CircleTouchListener(this));
        circleProgress.setOnProgressChangeListener(new CircleProgressListener(this));
        allDaysText.setOnClickListener(new SecondaryActionClickListener(this, 7));
        weekendText.setOnClickListener(new SecondaryActionClickListener(this, 0));
        workingDaysText.setOnClickListener(new SleepActionClickListener(this, 1));
        sleepReminderSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        // The alarm switch has its own listener class, while the reminder and vibration switches
        // share CheckChangeListener with indexes 0 and 1.
        alarmSwitch.setOnCheckedChangeListener(new FragmentCheckListener(this));
        vibrationSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 1));
        dialog.findViewById(R.id.ct_mission).setOnClickListener(new SleepActionClickListener(this, 2));
        dialog.findViewById(R.id.ct_ringtone).setOnClickListener(new SecondaryActionClickListener(this, 1));
        dialog.findViewById(R.id.ct_snooze).setOnClickListener(new SleepActionClickListener(this, 3));
        dialog.findViewById(R.id.ct_reminder_before).setOnClickListener(new SecondaryActionClickListener(this, 2));
        dialog.findViewById(R.id.txt_cancel).setOnClickListener(new SleepActionClickListener(this, 4));
        dialog.findViewById(R.id.txt_save).setOnClickListener(new SleepActionClickListener(this, 5));

        // Progress is minutes since midnight: a 23:30 bedtime gives 23 * 60 + 30 = 1410 of 1440.
        circleProgress.setMax(24 * 60);
        circleProgress.setMoonProgress(sleepSettings.sleepHour * 60 + sleepSettings.sleepMinute);
        circleProgress.setSunProgress(sleepSettings.wakeupHour * 60 + sleepSettings.wakeupMinute);
        updateTimeTexts();

        // Must be added in the same order in which dayCodes is filled below, since both are read
        // by a shared index.
        dayViews.add(dayText1);
        dayViews.add(dayText2);
        dayViews.add(dayText3);
        dayViews.add(dayText4);
        dayViews.add(dayText5);
        dayViews.add(dayText6);
        dayViews.add(dayText7);

        // order the day buttons by the locale's first day of the week
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        // Only a Sunday-first locale gets the Sunday-first row; every other first day, including
        // Saturday, falls back to Monday-first.
        if (firstDayOfWeek == Calendar.SUNDAY) {
            dayCodes = new Integer[]{
                    Calendar.SUNDAY,
                    Calendar.MONDAY,
                    Calendar.TUESDAY,
                    Calendar.WEDNESDAY,
                    Calendar.THURSDAY,
                    Calendar.FRIDAY,
                    Calendar.SATURDAY,
            };
        } else {
            dayCodes = new Integer[]{
                    Calendar.MONDAY,
                    Calendar.TUESDAY,
                    Calendar.WEDNESDAY,
                    Calendar.THURSDAY,
                    Calendar.FRIDAY,
                    Calendar.SATURDAY,
                    Calendar.SUNDAY
            };
        }

        for (int i = 0; i < dayCodes.length; i++) {
            // getShortWeekdays is indexed by the Calendar day constant itself, so dayCodes[i]
            // gives the default locale's short name for that button.
            String dayStr = new DateFormatSymbols().getShortWeekdays()[dayCodes[i]];
            dayViews.get(i).setText(dayStr);
        }

        // Each stored repeat day selects the button whose dayCodes entry equals it; a value
        // missing from dayCodes selects nothing, and a repeated value reselects the same button.
        ArrayList<Integer> days = sleepSettings.getRepeatDays();
        for (int i = 0; i < days.size(); i++) {
            for (int j = 0; j < dayCodes.length; j++) {
                if (dayCodes[j].equals(days.get(i))) {
                    dayViews.get(j).setSelected(true);
                    break;
                }
            }
        }

        // Builds selectedDays and the shortcut chips from the buttons just selected.
        updateDaySelection();
        sleepReminderSwitch.setChecked(sleepSettings.sleepReminderEnabled);
        // The reminder-before row and the wake-up section mirror their switches through their
        // selected state.
        reminderBeforeContainer.setSelected(sleepSettings.sleepReminderEnabled);
        alarmSwitch.setChecked(sleepSettings.wakeupEnabled);
        wakeupExpandView.setSelected(sleepSettings.wakeupEnabled);
        missionText.setText(AppHelpers.getModeLabel(requireContext(), sleepSettings.missionCode, sleepSettings.missionValue));
        ringtoneText.setText(sleepSettings.getRingtoneTitle(requireContext()));
        vibrationSwitch.setChecked(sleepSettings.vibrate);
        snoozeText.setText(TimeFormatter.formatDuration(requireContext(), sleepSettings.snoozeDuration));
        reminderBeforeText.setText(TimeFormatter.formatDuration(requireContext(), sleepSettings.sleepReminderLeadTime));
        return dialog;
    }

    /**
     * Shows both times and the span from bedtime to wake-up, placing both on today's date and
     * adding a day when wake-up falls earlier. Example: bedtime 22:30 and wake-up 06:15 give -16 h
     * 15 min, and adding 24 h gives 7 h 45 min. That is shown as 7 with the hours string and 45
     * with the minutes string, along with the not-met status.
     */
    public final void updateTimeTexts() {
        sleepTimeText.setText(TimeFormatter.formatTime(sleepSettings.sleepHour, sleepSettings.sleepMinute));
        wakeupTimeText.setText(TimeFormatter.formatTime(sleepSettings.wakeupHour, sleepSettings.wakeupMinute));

        // Only hour and minute are overwritten; date, seconds and milliseconds come from the
        // current time of each getInstance call.
        Calendar sleepCalendar = Calendar.getInstance();
        sleepCalendar.set(Calendar.HOUR_OF_DAY, sleepSettings.sleepHour);
        sleepCalendar.set(Calendar.MINUTE, sleepSettings.sleepMinute);

        Calendar wakeupCalendar = Calendar.getInstance();
        wakeupCalendar.set(Calendar.HOUR_OF_DAY, sleepSettings.wakeupHour);
        wakeupCalendar.set(Calendar.MINUTE, sleepSettings.wakeupMinute);

        long diff = wakeupCalendar.getTimeInMillis() - sleepCalendar.getTimeInMillis();
        // wake-up time earlier than sleep time means the next day
        if (diff < 0) {
            diff += TimeUnit.MINUTES.toMillis(24 * 60);
        }
        // Converts milliseconds to whole minutes, truncating any leftover seconds.
        diff = diff / 1000 / 60;
        int hours = (int) (diff / 60);
        int minutes = (int) (diff - hours * 60);
        // Equal times give 0 minutes and an empty text; with zero hours the minutes part still
        // begins with a space.
        String totalSleepTimeText = "";
        // Counts above 1 take the plural string and exactly 1 the singular; 0 adds nothing.
        if (hours > 1) {
            totalSleepTimeText += hours + " " + getString(R.string.hours);
        } else if (hours > 0) {
            totalSleepTimeText += hours + " " + getString(R.string.hour);
        }
        if (minutes > 1) {
            totalSleepTimeText += " " + minutes + " " + getString(R.string.minutes);
        } else if (minutes > 0) {
            totalSleepTimeText += " " + minutes + " " + getString(R.string.minute);
        }
        totalSleepText.setText(totalSleepTimeText);
        // Only whole hours are compared, so 7 h 59 min gives the not-met status and 8 h 0 min the
        // met status.
        totalSleepStatusText.setText(hours < 8 ? R.string.this_schedule_not_meet_your_sleep_goal : R.string.this_schedule_meets_your_sleep_goal);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SleepViewModel is scoped to this fragment, so it is kept across the fragment's
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SleepViewModel.class);
    }

    /**
     * Rebuilds both selected lists in display order from the buttons' selected state, then sets
     * the three shortcut chips from them.
     */
    public final void updateDaySelection() {
        selectedDays.clear();
        selectedIndexes.clear();
        for (int i = 0; i < dayViews.size(); i++) {
            if (dayViews.get(i).isSelected()) {
                selectedDays.add(dayCodes[i]);
                selectedIndexes.add(i);
            }
        }

        // When all seven days are selected, only the all-days chip is selected, never the weekend
        // or working-days chip alongside it.
        if (selectedDays.containsAll(weekdayValues) && selectedDays.containsAll(weekendValues)) {
            allDaysText.setSelected(true);
            workingDaysText.setSelected(false);
            weekendText.setSelected(false);
        } else {
            allDaysText.setSelected(false);
            // A shortcut chip is selected only for its exact set: weekend needs exactly Saturday
            // and Sunday, and working days needs exactly Monday to Friday. Monday to Saturday
            // therefore selects neither.
            boolean isWeekend = selectedDays.containsAll(weekendValues) && selectedDays.size() == 2;
            boolean isWorkingDays = selectedDays.containsAll(weekdayValues) && selectedDays.size() == 5;
            weekendText.setSelected(isWeekend);
            workingDaysText.setSelected(isWorkingDays);
        }

        if (selectedDays.size() != 0) {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int todayIndexInDaysCode = -1;
            for (int i = 0; i < dayCodes.length; i++) {
                if (dayCodes[i] == today) {
                    todayIndexInDaysCode = i;
                }
            }
            // days until the nearest selected day
            int min = 8;
            for (int i = 0; i < selectedDays.size(); i++) {
                int selectedIndex;
                if (selectedIndexes.get(i) < todayIndexInDaysCode) {
                    selectedIndex = selectedIndexes.get(i) + 7;
                } else {
                    selectedIndex = selectedIndexes.get(i);
                }
                int distance = selectedIndex - todayIndexInDaysCode;
                if (distance < min) {
                    min = distance;
                }
            }
        }
    }

    /**
     * An empty removeDays selects every day; otherwise addDays are marked first and
     * removeDays cleared after, so a day in both ends up unselected.
     */
    public final void applyDaySelection(int[] addDays, int[] removeDays) {
        // In the select-all case addDays is not read, and no button is cleared.
        if (removeDays.length == 0) {
            dayText1.setSelected(true);
            dayText2.setSelected(true);
            dayText3.setSelected(true);
            dayText4.setSelected(true);
            dayText5.setSelected(true);
            dayText6.setSelected(true);
            dayText7.setSelected(true);
        } else {
            // Each Calendar constant is mapped to its button through dayCodes; values absent from
            // dayCodes are skipped, and buttons in neither list keep their current state.
            for (int i = 0; i < addDays.length; i++) {
                for (int j = 0; j < dayCodes.length; j++) {
                    if (dayCodes[j] == addDays[i]) {
                        dayViews.get(j).setSelected(true);
                        break;
                    }
                }
            }
            for (int i = 0; i < removeDays.length; i++) {
                for (int j = 0; j < dayCodes.length; j++) {
                    if (dayCodes[j] == removeDays[i]) {
                        dayViews.get(j).setSelected(false);
                        break;
                    }
                }
            }
        }
        // Refreshes the lists and chips: for example, Saturday and Sunday in addDays with the five
        // weekdays in removeDays leaves only the weekend buttons selected and selects the weekend
        // chip.
        updateDaySelection();
    }
}
