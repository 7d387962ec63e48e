package model;

import android.content.Context;

import androidx.appcompat.widget.TimeFormatter;

/**
 * One row of a duration list (snooze, reminder before bedtime): a value in milliseconds, selected
 * when it is the current one.
 */
public class LabelOption {
    public long value;
    public boolean selected;

    public LabelOption(long value, long current) {
        this.value = value;
        // Exact match only: a value of -1 against a current value of -1 marks "Off" as selected.
        this.selected = value == current;
    }

    public String getLabel(Context context) {
        // 0 or less reads "Off"; for example, 600,000 reads "10 minutes".
        return TimeFormatter.formatDuration(context, value);
    }
}
