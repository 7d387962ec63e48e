/*
 * Holds the alarm fragment so the sleep list adapter's item actions can reach it.
 */
package app.alarm2;

import app.sleep.SleepAlarmAdapter;

public class AlarmCallback implements SleepAlarmAdapter.ItemActionListener {
    public final AlarmFragment fragment;

    public AlarmCallback(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }
}
