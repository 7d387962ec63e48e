/*
 * Bottom-sheet editor for one alarm. It builds the sheet and fills the hour and minute wheels, the
 * seven day toggles and the label, mission, ringtone, vibration and snooze rows from the alarm
 * field, then wires each control to a handler object that receives this dialog. toggleDay and
 * applyDaySelection both end in updateDaySelection, which collects the chosen days, sets the
 * all-days, weekend and working-days highlights and passes the number of days to the next ring to
 * showRingTime for the estimate text. Result listeners in this package write their picks straight
 * into alarm and refresh the matching row.
 */
package app.alarm.editor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.TimeFormatter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rendavo.clock.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import alarm.AlarmEntity;
import alarm.AlarmViewModel;
import app.common.AppHelpers;
import app.mission.EmptyClickListener;

public class AlarmEditorDialog extends BottomSheetDialogFragment {

    public static final String TAG = AlarmEditorDialog.class.getSimpleName();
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
    public TextView estimateText;

    /**
     * Zero-padded two-digit labels, hours 00 to 23 and minutes 00 to 59, so a wheel position
     * equals the value it shows and getHour and getMinute can parse it back.
     */
    public ArrayList<String> hourStrings;
    public ArrayList<String> minuteStrings;

    public WheelPicker hoursPicker;
    public WheelPicker minutesPicker;

    /**
     * The seven day toggles in screen order; position i shows the day weekDayOrder[i].
     */
    public ArrayList<TextView> dayViews = new ArrayList<>();
    /**
     * Rebuilt by updateDaySelection: the Calendar day numbers of the selected toggles and, in the
     * same order, their positions in dayViews.
     */
    public ArrayList<Integer> selectedDays = new ArrayList<>();
    public ArrayList<Integer> selectedDayIndexes = new ArrayList<>();
    /**
     * Calendar.MONDAY to FRIDAY (2 to 6) and SATURDAY, SUNDAY (7, 1), used to detect the preset
     * selections.
     */
    public ArrayList<Integer> workingDayValues = new ArrayList<>(Arrays.asList(2, 3, 4, 5, 6));
    public ArrayList<Integer> weekendDayValues = new ArrayList<>(Arrays.asList(7, 1));
    /**
     * Maps a toggle position to its Calendar day number.
     */
    public Integer[] weekDayOrder;

    public TextView labelText;
    public TextView missionText;
    public TextView ringtoneText;
    public TextView snoozeText;
    public SwitchCompat vibrationSwitch;
    public AlarmViewModel viewModel;
    /**
     * The alarm being edited; it is read while the dialog is built and written by the result
     * listeners, so it must be assigned before onCreateDialog runs.
     */
    public AlarmEntity alarm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it lives as long as the fragment and not
        // its activity.
        viewModel = (new ViewModelProvider(this)).get(AlarmViewModel.class);
    }

    /**
     * Flips one day toggle, then recomputes the preset highlights and the ring estimate.
     */
    public static void toggleDay(AlarmEditorDialog dialog, View view) {
        view.setSelected(!view.isSelected());
        dialog.updateDaySelection();
    }

    /**
     * Refreshes the mission row from the alarm's current mission code and first value; the result
     * listeners call it after writing those fields.
     */
    public static void updateMissionText(AlarmEditorDialog dialog) {
        dialog.missionText.setText(AppHelpers.getModeLabel(dialog.requireContext(), dialog.alarm.missionCode, dialog.alarm.missionValue));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.getActivity(), R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.layout_alarm_editor);

        final View container = bottomSheetDialog.findViewById(R.id.bottomSheetContainer);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) container.getParent()).getLayoutParams();
        final BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();

        int screenHeight = this.getActivity().getResources().getDisplayMetrics().heightPixels;
        final int topOffset = TimeFormatter.statusBarHeight(this.getActivity());
        if (behavior != null) {
            // Peek height is set to the full screen height and the container gets the same height,
            // so even the collapsed sheet covers the whole screen.
            behavior.setPeekHeight(screenHeight);
            container.getLayoutParams().height = behavior.getPeekHeight();
        }

        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Hidden dismisses the fragment; expanded shrinks the container by the status bar
                // height so it stays below it; collapsed returns it to the peek height.
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        AlarmEditorDialog.this.dismiss();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        container.getLayoutParams().height = behavior.getPeekHeight();
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        container.getLayoutParams().height = screenHeight - topOffset;
                        break;
                }

            }
        };
        behavior.addBottomSheetCallback(bottomSheetCallback);

        hoursPicker = bottomSheetDialog.findViewById(R.id.wheel_hours);
        minutesPicker = bottomSheetDialog.findViewById(R.id.wheel_minutes);
        estimateText = bottomSheetDialog.findViewById(R.id.txt_estimate_time_ring);
        dayText1 = bottomSheetDialog.findViewById(R.id.txt_1);
        dayText2 = bottomSheetDialog.findViewById(R.id.txt_2);
        dayText3 = bottomSheetDialog.findViewById(R.id.txt_3);
        dayText4 = bottomSheetDialog.findViewById(R.id.txt_4);
        dayText5 = bottomSheetDialog.findViewById(R.id.txt_5);
        dayText6 = bottomSheetDialog.findViewById(R.id.txt_6);
        dayText7 = bottomSheetDialog.findViewById(R.id.txt_7);
        allDaysText = bottomSheetDialog.findViewById(R.id.txt_all_days);
        weekendText = bottomSheetDialog.findViewById(R.id.txt_weekend);
        workingDaysText = bottomSheetDialog.findViewById(R.id.txt_working_days);

        labelText = bottomSheetDialog.findViewById(R.id.txt_label);
        missionText = bottomSheetDialog.findViewById(R.id.txt_mission);
        ringtoneText = bottomSheetDialog.findViewById(R.id.txt_ring_tone);
        vibrationSwitch = bottomSheetDialog.findViewById(R.id.switch_vibration);
        snoozeText = bottomSheetDialog.findViewById(R.id.txt_snooze);

        hourStrings = new ArrayList<>();
        minuteStrings = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            hourStrings.add(i < 10 ? "0" + i: "" + i);
        }

        for (int i = 0; i < 60; i++) {
            minuteStrings.add(i < 10? ("0" + i) : (i + ""));
        }

        hoursPicker.setData(hourStrings);
        minutesPicker.setData(minuteStrings);

        final int initialHour = this.alarm.hour;
        final int initialMinute = this.alarm.minute;

        // The initial scroll to the alarm's hour and minute is posted to each picker's message
        // queue, so it runs after onCreateDialog returns; 0 is passed for the hour wheel and 1 for
        // the minute wheel.
        hoursPicker.post(new InitialScrollRunnable(this, initialHour, 0));
        minutesPicker.post(new InitialScrollRunnable(this, initialMinute, 1));

        dayViews.add(dayText1);
        dayViews.add(dayText2);
        dayViews.add(dayText3);
        dayViews.add(dayText4);
        dayViews.add(dayText5);
        dayViews.add(dayText6);
        dayViews.add(dayText7);

        // With a Sunday-first locale position 0 is Sunday (1); otherwise the week starts on Monday
        // (2) and Sunday (1) goes last.
        int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();

        if (firstDayOfWeek == Calendar.SUNDAY) {
            weekDayOrder = new Integer[] {1, 2, 3, 4, 5, 6, 7};
        } else {
            weekDayOrder = new Integer[] {2, 3, 4, 5, 6, 7, 1};
        }

        DateFormatSymbols sym = new DateFormatSymbols();
        for (int i = 0; i < weekDayOrder.length; i++) {
            // getShortWeekdays is indexed by the Calendar day numbers 1 to 7, so weekDayOrder
            // values index it directly.
            String weekDay = sym.getShortWeekdays()[weekDayOrder[i]];
            dayViews.get(i).setText(weekDay);
        }

        // Each stored repeat day is matched to its toggle position; a value outside 1 to 7 matches
        // nothing and is skipped.
        ArrayList<Integer> repeatDays = this.alarm.getRepeatDays();
        for (int i = 0; i < repeatDays.size(); i++) {
            for (int j = 0; j < weekDayOrder.length; j++) {
                if (weekDayOrder[j].equals(repeatDays.get(i))) {
                    dayViews.get(j).setSelected(true);
                    break;
                }
            }
        }

        labelText.setText(this.alarm.title);
        missionText.setText(AppHelpers.getModeLabel(this.requireContext(), this.alarm.missionCode, this.alarm.missionValue));
        ringtoneText.setText(this.alarm.getRingtoneTitle(this.requireContext()));
        vibrationSwitch.setChecked(this.alarm.vibration);
        snoozeText.setText(TimeFormatter.formatDuration(this.requireContext(), this.alarm.snooze));

        // Each handler gets this dialog plus an integer code, and a code is only meaningful
        // together with its class, so keep both the class and the number when rewiring a control.
        hoursPicker.setOnItemSelectedListener(new WheelSelectListener(this, 0));
        minutesPicker.setOnItemSelectedListener(new WheelSelectListener(this, 1));
        dayText1.setOnClickListener(new SectionClickListener(this, 4));
        dayText2.setOnClickListener(new ActionClickListener(this, 5));
        dayText3.setOnClickListener(new SectionClickListener(this, 5));
        dayText4.setOnClickListener(new ActionClickListener(this, 6));
        dayText5.setOnClickListener(new SectionClickListener(this, 6));
        dayText6.setOnClickListener(new ActionClickListener(this, 7));
        dayText7.setOnClickListener(new SectionClickListener(this, 7));
        bottomSheetDialog.findViewById(R.id.bottomSheetContainer).setOnClickListener(new ActionClickListener(this, 8));
        // Setting a listener makes ct_main clickable, so taps on it are consumed there instead of
        // passing to views behind it.
        bottomSheetDialog.findViewById(R.id.ct_main).setOnClickListener(EmptyClickListener.NO_OP);
        allDaysText.setOnClickListener(new ActionClickListener(this, 0));
        weekendText.setOnClickListener(new SectionClickListener(this, 0));
        workingDaysText.setOnClickListener(new ActionClickListener(this, 1));
        bottomSheetDialog.findViewById(R.id.ct_label).setOnClickListener(new SectionClickListener(this, 1));
        vibrationSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
        bottomSheetDialog.findViewById(R.id.ct_mission).setOnClickListener(new SectionClickListener(this, 2));
        bottomSheetDialog.findViewById(R.id.ct_ringtone).setOnClickListener(new ActionClickListener(this, 2));
        bottomSheetDialog.findViewById(R.id.ct_snooze).setOnClickListener(new SectionClickListener(this, 3));
        bottomSheetDialog.findViewById(R.id.txt_cancel).setOnClickListener(new ActionClickListener(this, 3));
        bottomSheetDialog.findViewById(R.id.txt_save).setOnClickListener(new ActionClickListener(this, 4));
        return bottomSheetDialog;

    }

    /**
     * Builds the ring-in text for the wheels' hour and minute, ringDaysLater days from today. The
     * target keeps the current seconds, and its distance from now is split into days, hours and
     * minutes. For example, with ringDaysLater 0 and an alarm one hour earlier than now, the
     * distance is about minus one hour, which becomes about 23 hours once a day is added.
     */
    public final void showRingTime(int ringDaysLater) {
        int hour = this.getHour();
        int minute = this.getMinute();
        long timeUntilRing = 0L;

        Calendar alarmTime = Calendar.getInstance();
        alarmTime.add(Calendar.DATE, ringDaysLater);
        alarmTime.set(Calendar.HOUR_OF_DAY, hour);
        alarmTime.set(Calendar.MINUTE, minute);
        long timeInMillis = alarmTime.getTimeInMillis();
        Calendar nowTime = Calendar.getInstance();
        long nowInMillis = nowTime.getTimeInMillis();
        // less than a minute away counts as now
        if (timeInMillis - nowInMillis < 60000L && timeInMillis - nowInMillis > -60000L) {
            timeUntilRing = 0L;
        } else {
            timeUntilRing = timeInMillis - nowInMillis;
        }
        long oneMin = 60000L;
        long oneDay = 86400000L;
        long oneHour = 3600000L;
        // a time that is not ahead rings one day later
        if (timeUntilRing <= 0L) {
            timeUntilRing = timeUntilRing + oneDay;
        }
        // Whole days come off first, then hours, then minutes; leftover seconds are dropped, so
        // the minute count is floored.
        int days = (int) (timeUntilRing / oneDay);
        timeUntilRing = timeUntilRing - (long) days * oneDay;
        int hours = (int) (timeUntilRing / oneHour);
        timeUntilRing = timeUntilRing - (long) (hours * 60 * 60 * 1000);
        int min = (int) (timeUntilRing / oneMin);

        // A remaining span under one minute would print no number at all, so it is shown as one
        // minute.
        if (days == 0 && hours == 0 && min == 0) {
            min = 1;
        }

        String ringInText = this.getString(R.string.ring_in);
        // The unit string is singular or plural by count. A comma follows the days only when hours
        // follow, and the and word joins hours and minutes only when both are non-zero: 1 day, 2
        // hours, 5 minutes reads ring_in 1 day, 2 hours and 5 minutes, while 1 day, 0 hours, 5
        // minutes reads ring_in 1 day 5 minutes.
        if (days > 1) {
            ringInText = ringInText + " " + days + " " + this.getString(R.string.days);
        } else if (days > 0) {
            ringInText = ringInText + " " + days + " " + this.getString(R.string.day);
        }

        if (hours != 0 && days != 0) {
            ringInText = ringInText + ",";
        }

        if (hours > 1) {
            ringInText = ringInText + " " + hours + " " + this.getString(R.string.hours);
        } else if (hours > 0) {
            ringInText = ringInText + " " + hours + " " + this.getString(R.string.hour);
        }

        if (hours != 0 && min != 0) {
            ringInText = ringInText + " " + this.getString(R.string.and);
        }

        if (min > 1) {
            ringInText = ringInText + " " + min + " " + this.getString(R.string.minutes);
        } else if (min > 0) {
            ringInText = ringInText + " " + min + " " + this.getString(R.string.minute);
        }

        estimateText.setText(ringInText);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Rebuilds the selected-day lists from the toggle states, updates the three preset highlights
     * and shows the estimate for the nearest selected day, or for the next occurrence of the time
     * when no day is selected.
     */
    public final void updateDaySelection() {
        selectedDays.clear();
        selectedDayIndexes.clear();
        for (int i = 0; i < dayViews.size(); i++) {
            if (dayViews.get(i).isSelected()) {
                selectedDays.add(weekDayOrder[i]);
                selectedDayIndexes.add(i);
            }
        }

        // All seven days highlight only all-days; weekend and working days light only when exactly
        // their days are selected, so Saturday, Sunday and Monday together light none.
        if (selectedDays.containsAll(workingDayValues) && selectedDays.containsAll(weekendDayValues)) {
            allDaysText.setSelected(true);
            workingDaysText.setSelected(false);
            weekendText.setSelected(false);
        } else {
            allDaysText.setSelected(false);
            weekendText.setSelected(selectedDays.containsAll(weekendDayValues) && selectedDays.size() == 2);
            workingDaysText.setSelected(selectedDays.containsAll(workingDayValues) && selectedDays.size() == 5);
        }

        if (selectedDays.size() != 0) {
            int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

            // todayIndex is always found, because weekDayOrder holds every day number 1 to 7.
            int todayIndex = -1;
            for (int i = 0; i < weekDayOrder.length; i++) {
                if (weekDayOrder[i] == today) {
                    todayIndex = i;
                    break;
                }
            }

            // days from today to the nearest selected day
            int nearestDaysCount = 8;
            int todayHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int todayMinute = Calendar.getInstance().get(Calendar.MINUTE);
            // Today counts only while its time is still ahead; once passed, it comes next week.
            boolean todayPassed = this.getHour() < todayHour || this.getHour() == todayHour && this.getMinute() < todayMinute;

            // A day earlier in the displayed week, or today once its time has passed, moves to
            // next week by adding 7, so each distance is 0 to 7 and the initial 8 is always
            // replaced. In a Sunday-first order on Wednesday (index 3) with Monday and Friday
            // selected, Monday gives 1 + 7 - 3 = 5 and Friday gives 2, so the estimate is for two
            // days later. A time in the current minute is not passed, which gives 0 days, and
            // showRingTime then pushes it a full day ahead.
            for (int i = 0; i < selectedDays.size(); i++) {
                int selectedDayIndex = selectedDayIndexes.get(i);
                if (selectedDayIndex < todayIndex || selectedDayIndex == todayIndex && todayPassed) {
                    selectedDayIndex += 7;
                }

                int daysFromNow = selectedDayIndex - todayIndex;
                if (daysFromNow < nearestDaysCount) {
                    nearestDaysCount = daysFromNow;
                }
            }

            showRingTime(nearestDaysCount);
        } else {
            // With no day selected the distance is 0, and showRingTime moves a time that is not
            // ahead of now to the next day.
            showRingTime(0);
        }
    }

    /**
     * Maps the wheel's current position through hourStrings, giving 0 to 23; getMinute does the
     * same on the minute wheel.
     */
    public int getHour() {
        String hourString = this.hourStrings.get(this.hoursPicker.getCurrentItemPosition());
        int hour = Integer.parseInt(hourString);
        return hour;
    }

    public int getMinute() {
        String minuteString = this.minuteStrings.get(this.minutesPicker.getCurrentItemPosition());
        int minute = Integer.parseInt(minuteString);
        return minute;
    }

    // an empty list of days to clear selects every day
    public final void applyDaySelection(int[] daysToSelect, int[] daysToClear) {
        int i;
        if (daysToClear.length == 0) {
            this.dayText1.setSelected(true);
            this.dayText2.setSelected(true);
            this.dayText3.setSelected(true);
            this.dayText4.setSelected(true);
            this.dayText5.setSelected(true);
            this.dayText6.setSelected(true);
            this.dayText7.setSelected(true);
        } else {
            int j;
            // Days in daysToSelect are switched on first and days in daysToClear switched off
            // after, so a day in both ends cleared, and toggles in neither keep their state. Both
            // arrays hold Calendar day numbers.
            for(i = 0; i < daysToSelect.length; ++i) {
                for(j = 0; j < this.weekDayOrder.length; ++j) {
                    if (this.weekDayOrder[j] == daysToSelect[i]) {
                        this.dayViews.get(j).setSelected(true);
                        break;
                    }
                }
            }

            for(i = 0; i < daysToClear.length; ++i) {
                for(j = 0; j < this.weekDayOrder.length; ++j) {
                    if (this.weekDayOrder[j] == daysToClear[i]) {
                        this.dayViews.get(j).setSelected(false);
                        break;
                    }
                }
            }
        }

        // Runs even after the select-all branch, so highlights and the estimate always match the
        // new toggles.
        this.updateDaySelection();
    }
}
