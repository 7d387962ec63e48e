/*
 * Holds the alarm fragment for the alarm list adapter's action callbacks.
 */
package app.alarm2;

public class AdapterCallback implements AlarmListAdapter.OnAlarmActionListener {
    public final AlarmFragment fragment;

    public AdapterCallback(AlarmFragment alarmFragment) {
        this.fragment = alarmFragment;
    }
}
