/*
 * Orders alarms by time of day as minutes since midnight. For example, 07:30 (450) sorts before
 * 08:05 (485), and date and repeat days are ignored.
 */
package alarm;

import java.util.Comparator;

public final class AlarmTimeComparator implements Comparator {

    public static final AlarmTimeComparator INSTANCE = new AlarmTimeComparator();

    @Override
    public final int compare(Object first, Object second) {
        AlarmEntity firstAlarm = (AlarmEntity) first;
        AlarmEntity secondAlarm = (AlarmEntity) second;
        return firstAlarm.hour * 60 + firstAlarm.minute - secondAlarm.hour * 60 - secondAlarm.minute;
    }
}
