/*
 * Checks the app's rules with Robolectric: each generated math question is solved again by a small
 * parser and compared with its stated answer, memory numbers are matched against digit-count
 * patterns, and the alarm, wake-up and bedtime-reminder calendars are checked to fall on the
 * requested clock time at zero seconds within one day after a margin. Both `assertNext` tests take
 * the current time as it is when run, so they hold at any time of day.
 */
package com.rendavo.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

import alarm.AlarmEntity;
import app.alarm.AlarmItem;
import app.common.AppHelpers;

/**
 * The rules the missions and the schedules rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Evaluates "a+b", "a-b", "axc+b", "axc-b" and "a:c+b" with x and : first.
     */
    static long evaluate(String question) {
        // The lookahead keeps the sign with the second term, so "6x3-4" splits into "6x3" and
        // "-4"; only two terms are handled.
        String[] sum = question.split("(?=[-+])");
        String[] product = sum[0].split("[x:]");
        long value = Long.parseLong(product[0]);
        if (product.length > 1) {
            long other = Long.parseLong(product[1]);
            // A division must come out exact, since the integer division below would hide a
            // remainder; "12:5+1" fails here.
            assertTrue(question, sum[0].contains("x") || value % other == 0);
            value = sum[0].contains("x") ? value * other : value / other;
        }
        // `substring(1)` drops the sign, and the sign then picks addition or subtraction; "6x3-4"
        // gives 18 - 4 = 14.
        long second = Long.parseLong(sum[1].substring(1));
        return sum[1].startsWith("+") ? value + second : value - second;
    }

    @Test
    public void everyMathQuestionHasItsAnswerAndNoneIsNegative() {
        for (int level = 1; level <= 3; level++) {
            // Questions are random, so each level is drawn 200 times.
            for (int i = 0; i < 200; i++) {
                ArrayList<String> question = AppHelpers.generateQuestion(level);
                // Element 0 is the question text and element 1 the answer as a decimal string.
                long answer = Long.parseLong(question.get(1));
                assertEquals(question.get(0), evaluate(question.get(0)), answer);
                assertTrue(question.get(0), answer >= 0);
            }
        }
    }

    @Test
    public void memoryNumbersHaveFourSixOrEightDigits() {
        for (int i = 0; i < 200; i++) {
            // Level 1 gives four digits with no leading zero, level 2 six and level 3 eight.
            assertTrue(AppHelpers.randomNumber(1).matches("[1-9]\\d{3}"));
            assertTrue(AppHelpers.randomNumber(2).matches("[1-9]\\d{5}"));
            assertTrue(AppHelpers.randomNumber(3).matches("[1-9]\\d{7}"));
        }
    }

    /**
     * The next time at that clock time more than margin ahead: later today or tomorrow.
     */
    static void assertNext(Calendar next, int hour, int minute, long margin) {
        // `now` is read after `next` was computed, so the lower bound below is, if anything,
        // stricter.
        long now = System.currentTimeMillis();
        assertEquals(hour, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, next.get(Calendar.MINUTE));
        assertEquals(0, next.get(Calendar.SECOND));
        // Together with the next check, the time must lie in (now + margin, now + margin + 24 h].
        assertTrue(next.getTimeInMillis() > now + margin);
        assertTrue(next.getTimeInMillis() <= now + margin + 24 * 3600000L);
    }

    @Test
    public void alarmsAndWakeUpsComeAtTheirNextTime() {
        Calendar at = Calendar.getInstance();
        // Offsets in minutes: -1 and 0 have already passed at zero seconds, so they need tomorrow;
        // with the 5-minute margin, +3 also needs tomorrow; +10 and +600 stay later today.
        for (int minutes : new int[]{-1, 0, 3, 10, 600}) {
            at.setTimeInMillis(System.currentTimeMillis() + minutes * 60000L);
            int hour = at.get(Calendar.HOUR_OF_DAY);
            int minute = at.get(Calendar.MINUTE);
            assertNext(AlarmEntity.nextAlarmTime(hour, minute, 0), hour, minute, 0);
            assertNext(AlarmEntity.nextAlarmTime(hour, minute, 5 * 60000), hour, minute, 5 * 60000);
            assertNext(AlarmItem.wakeupCalendar(hour, minute, 30000), hour, minute, 30000);
        }
    }

    @Test
    public void theBedtimeReminderComesItsLeadTimeBeforeBedtime() {
        Calendar bed = Calendar.getInstance();
        bed.setTimeInMillis(System.currentTimeMillis() + 3 * 3600000L);
        Calendar reminder = AlarmItem.sleepCalendar(bed.get(Calendar.HOUR_OF_DAY), bed.get(Calendar.MINUTE), 1800000, 0);
        bed.add(Calendar.MINUTE, -30);
        assertNext(reminder, bed.get(Calendar.HOUR_OF_DAY), bed.get(Calendar.MINUTE), 0);
        // No lead time (-1): at bedtime itself.
        bed.add(Calendar.MINUTE, 30);
        assertNext(AlarmItem.sleepCalendar(bed.get(Calendar.HOUR_OF_DAY), bed.get(Calendar.MINUTE), -1, 0), bed.get(Calendar.HOUR_OF_DAY), bed.get(Calendar.MINUTE), 0);
    }
}
